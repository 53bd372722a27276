package com.dalrofen.app.dalrofen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrofen.app.dalrofen.vista.VistaOfertaMaestro;
import com.dalrofen.app.dalrofen.vista.VistaPrincipal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README): the app in its host, Robolectric. The Application from the manifest,
 * the launcher built and set going with a device position (-Dlatitud, -Dlongitud) and the web
 * service stand-in running, then one line for each row the offer list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Entorno.servicio();
        Entorno.posicion(Double.parseDouble(System.getProperty("latitud", "40.4168")),
                Double.parseDouble(System.getProperty("longitud", "-3.7038")));

        ActivityController<VistaPrincipal> principal = Robolectric.buildActivity(VistaPrincipal.class).setup();
        Entorno.esperar(() -> principal.get().isFinishing() || Entorno.alerta() != null);

        Intent lanzada = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (lanzada == null) {
            System.out.println("Alerta: " + Entorno.alerta());
            return;
        }
        VistaOfertaMaestro maestro = Robolectric.buildActivity(VistaOfertaMaestro.class, lanzada).setup().get();
        ListView lista = maestro.findViewById(R.id.lista_ofertas);
        ListAdapter filas = lista.getAdapter();
        System.out.println(filas.getCount() + " ofertas:");
        for (int i = 0; i < filas.getCount(); i++) {
            View fila = filas.getView(i, null, lista);
            System.out.println(texto(fila, R.id.titulo) + " | " + texto(fila, R.id.empresa) + " | "
                    + texto(fila, R.id.localidadProvincia));
        }
    }

    private static CharSequence texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText();
    }
}
