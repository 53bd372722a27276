/*
 * Checks what the start activity does on launch. With a position and the service up, it finishes
 * and opens the offer list with only the offers in range. With no position it asks for location,
 * and with the service down it warns about the connection and stays open. Each test launches
 * through arrancar and then reads the started-activity queue, the latest alert dialog and the
 * model.
 */
package com.dalrofen.app.dalrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrofen.app.dalrofen.modelo.DatosOferta;
import com.dalrofen.app.dalrofen.vista.VistaOfertaMaestro;
import com.dalrofen.app.dalrofen.vista.VistaPrincipal;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

    /**
     * setup only runs the lifecycle, so the helper waits until the activity is finishing or some
     * alert dialog exists, the two ways a launch ends in these tests.
     */
    private ActivityController<VistaPrincipal> arrancar() throws Exception {
        ActivityController<VistaPrincipal> principal = Robolectric.buildActivity(VistaPrincipal.class).setup();
        Entorno.esperar(() -> principal.get().isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return principal;
    }

    @Test
    public void unaPosicionCercaDeOfertasAbreLaListaConLasDeSuRadio() throws Exception {
        Entorno.servicio();
        Entorno.posicion(40.4168, -3.7038);

        ActivityController<VistaPrincipal> principal = arrancar();

        Intent lanzada = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VistaOfertaMaestro.class.getName(), lanzada.getComponent().getClassName());
        assertTrue(principal.get().isFinishing());
        List<String> titulos = new ArrayList<String>();
        for (DatosOferta oferta : AppMediador.getInstance().getModelo().obtieneListaOfertas()) {
            titulos.add(oferta.getTitulo());
        }
        // 30 km around Madrid: Madrid, Getafe and Alcalá de Henares, not Guadalajara nor Toledo
        assertEquals(List.of("Desarrollador/a Java", "Mozo/a de almacén", "Enfermero/a de planta"), titulos);
    }

    @Test
    public void sinPosicionPideActivarLaUbicacion() throws Exception {
        ActivityController<VistaPrincipal> principal = arrancar();

        assertEquals("Ubicación desactivada", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Unlike the success case, the activity stays open and starts nothing.
        assertFalse(principal.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sinServicioAvisaDeLaConexion() throws Exception {
        Entorno.posicion(40.4168, -3.7038);
        Entorno.servicio().parar();
        // The finally block restarts the service on the configured port whatever happens, so the
        // stopped server does not carry into later tests.
        try {
            ActivityController<VistaPrincipal> principal = arrancar();

            assertEquals("La aplicación necesita conexión a internet. Verifique su conexión",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            assertFalse(principal.get().isFinishing());
        } finally {
            Entorno.servicio().arrancar(Entorno.puerto());
        }
    }
}
