/*
 * Drives the search screen as a user would and checks what a search produces. It covers the postal
 * code and radius shown from the model, and the progress message for a search by postal code or by
 * position. It also checks the offers loaded into the model and the relaunch of the offer list
 * with CLEAR_TOP and SINGLE_TOP. With the web service stopped, it checks the connection alert. The
 * helper buscar performs the search and collects the titles, and each test that uses it sets a
 * position first.
 */
package com.dalrofen.app.dalrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrofen.app.dalrofen.modelo.DatosOferta;
import com.dalrofen.app.dalrofen.vista.VistaBuscar;
import com.dalrofen.app.dalrofen.vista.VistaOfertaMaestro;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BuscarTest {

    /**
     * Kept in a field so a test can read the progress dialog's message after buscar returns.
     */
    private AlertDialog progreso;

    /** Searches as a user does and returns the titles of the offers then in the model. */
    private List<String> buscar(String codigoPostal, int km) throws Exception {
        Entorno.servicio();
        VistaBuscar vista = Robolectric.buildActivity(VistaBuscar.class).setup().get();
        ((TextView) vista.findViewById(R.id.codigo_postal)).setText(codigoPostal);
        ((SeekBar) vista.findViewById(R.id.barra_buscar)).setProgress(km);
        vista.findViewById(R.id.buscar).performClick();
        // Taken right after the click, while the progress dialog is still the latest dialog and
        // before any alert can replace it.
        progreso = ShadowAlertDialog.getLatestAlertDialog();
        // Volley answers on its own threads; waiting until an activity start is recorded means the
        // response has been handled.
        Entorno.esperar(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent maestro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VistaOfertaMaestro.class.getName(), maestro.getComponent().getClassName());
        // The mask ignores any other flags, so only these two are required; together they bring an
        // existing offer list to the front instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                maestro.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // The progress dialog must be gone once the results have arrived.
        assertFalse(progreso.isShowing());
        List<String> titulos = new ArrayList<String>();
        // Titles are read from the model rather than from the screen, so they come in the order
        // the model keeps.
        for (DatosOferta oferta : AppMediador.getInstance().getModelo().obtieneListaOfertas()) {
            titulos.add(oferta.getTitulo());
        }
        return titulos;
    }

    @Test
    public void muestraElCodigoPostalYLaDistanciaDelModelo() {
        // This is set on the shared model before the screen is built, so onCreate must read it
        // back. No radius is set here, yet the bar must show 30.
        AppMediador.getInstance().getModelo().setCodigoPostal("28901");
        VistaBuscar vista = Robolectric.buildActivity(VistaBuscar.class).setup().get();

        assertEquals("28901", ((TextView) vista.findViewById(R.id.codigo_postal)).getText().toString());
        assertEquals(30, ((SeekBar) vista.findViewById(R.id.barra_buscar)).getProgress());
    }

    @Test
    public void conCodigoPostalBuscaEnElRadioDeEseCodigo() throws Exception {
        // A position is also set, so the result must depend on the postal code: a single title for
        // 45001 within 20 km.
        Entorno.posicion(41.3874, 2.1686);

        assertEquals(List.of("Guía turístico/a"), buscar("45001", 20));
        assertEquals("Buscando ofertas con código postal 45001 y radio de 20km",
                shadowOf(progreso).getMessage().toString());
        assertEquals("45001", AppMediador.getInstance().getModelo().getCodigoPostal());
    }

    @Test
    public void sinCodigoPostalBuscaAlrededorDeLaPosicion() throws Exception {
        Entorno.posicion(41.3874, 2.1686);

        // An empty postal code makes the search use the simulated position, and two offers must
        // come back in this order within 30 km.
        assertEquals(List.of("Diseñador/a gráfico/a", "Administrativo/a contable"), buscar("", 30));
        assertEquals("Buscando ofertas con posición GPS y radio de 30km", shadowOf(progreso).getMessage().toString());
    }

    @Test
    public void sinServicioAvisaDeLaConexion() throws Exception {
        Entorno.posicion(41.3874, 2.1686);
        // Stopping the shared server makes the request fail. The finally block restarts it on the
        // same port so later tests in this JVM still find it.
        Entorno.servicio().parar();
        try {
            VistaBuscar vista = Robolectric.buildActivity(VistaBuscar.class).setup().get();
            vista.findViewById(R.id.buscar).performClick();
            progreso = ShadowAlertDialog.getLatestAlertDialog();
            Entorno.esperar(() -> Entorno.alerta() != null);

            assertEquals("La aplicación necesita conexión a internet. Verifique su conexión", Entorno.alerta());
            // A failed request must not launch the offer list.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertFalse(progreso.isShowing());
        } finally {
            Entorno.servicio().arrancar(Entorno.puerto());
        }
    }
}
