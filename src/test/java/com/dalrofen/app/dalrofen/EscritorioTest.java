/*
 * Logs in through the real login screen against the local service, then builds the desk screen
 * from the intent the login started and checks it. Each inscription row must show its estado text
 * and the matching icon. Tapping an inscription or an offer must launch the right detail screen
 * with its index, and the session and search buttons must launch login and search. The test also
 * expects two Analytics log entries, the second naming boton_buscar.
 */
package com.dalrofen.app.dalrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrofen.app.dalrofen.vista.VistaBuscar;
import com.dalrofen.app.dalrofen.vista.VistaEscritorio;
import com.dalrofen.app.dalrofen.vista.VistaLogin;
import com.dalrofen.app.dalrofen.vista.VistaOfertaDetalle;
import com.dalrofen.app.dalrofen.vista.VistaOfertaDetalleProceso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EscritorioTest {

    /**
     * Takes the next recorded start off the queue and checks its class, so calls must follow the
     * launch order.
     */
    private static Intent siguiente(Class<?> esperada) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void cadaInscripcionLlevaElIconoDeSuEstado() throws Exception {
        // Loaded before login, and the desk's offer list must then hold exactly this one offer.
        Entorno.cargarOfertas(Entorno.oferta("1", "Enfermero/a", "Getafe", "15-03-2026"));
        Entorno.login("lucia.moreno@correo.example", "Candidata2026");
        Intent intent = siguiente(VistaEscritorio.class);
        ShadowApplication aplicacion = shadowOf(RuntimeEnvironment.getApplication());
        // Clears earlier starts so the later siguiente calls see only starts made by the desk
        // screen.
        aplicacion.clearNextStartedActivities();
        VistaEscritorio escritorio = Robolectric.buildActivity(VistaEscritorio.class, intent).setup().get();

        ListView procesos = escritorio.findViewById(R.id.lista_procesos);
        // Each estado keeps its trailing space, and row i must carry iconos[i]; row 1,
        // "Seleccionado ", must use estado_seleccionado.
        String[] estados = {"Inscrito ", "Seleccionado ", "Descartado ", "En proceso "};
        int[] iconos = {R.drawable.estado_inscrito, R.drawable.estado_seleccionado,
                R.drawable.estado_descartado, R.drawable.estado_enproceso};
        for (int i = 0; i < estados.length; i++) {
            View fila = procesos.getAdapter().getView(i, null, procesos);
            assertEquals(estados[i], ((TextView) fila.findViewById(R.id.estado)).getText().toString());
            ImageView icono = fila.findViewById(R.id.imagenEstado);
            assertEquals(iconos[i], shadowOf(icono.getDrawable()).getCreatedFromResId());
        }

        // The third row, index 2, must reach the inscription detail as posicion 2.
        procesos.performItemClick(null, 2, 2);
        assertEquals(2, siguiente(VistaOfertaDetalleProceso.class).getIntExtra("posicion", -1));
        ListView ofertas = escritorio.findViewById(R.id.lista_ofertas);
        assertEquals(1, ofertas.getAdapter().getCount());
        ofertas.performItemClick(null, 0, 0);
        assertEquals(0, siguiente(VistaOfertaDetalle.class).getIntExtra("posicion", -1));

        escritorio.findViewById(R.id.boton_sesion).performClick();
        siguiente(VistaLogin.class);
        escritorio.findViewById(R.id.boton_buscar).performClick();
        siguiente(VistaBuscar.class);
        // Counts every Analytics entry logged during the test, and the second one must mention
        // boton_buscar, the last button pressed.
        assertEquals(2, ShadowLog.getLogsForTag("Analytics").size());
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(1).msg.contains("boton_buscar"));
    }
}
