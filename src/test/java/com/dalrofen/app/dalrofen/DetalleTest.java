/*
 * Checks the two detail screens, one for an offer and one for an inscription. Each test loads data
 * into the shared model and opens the screen with a posicion extra. Both screens must show the
 * entry at that index, with the publication date split into day, month and year and the salary
 * with a euro sign. Both must open the offer link, launch login and search from their buttons, and
 * finish on Atrás. The inscription screen must also show perfil, fecha de inscripción and estado
 * as given.
 */
package com.dalrofen.app.dalrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalrofen.app.dalrofen.vista.VistaBuscar;
import com.dalrofen.app.dalrofen.vista.VistaLogin;
import com.dalrofen.app.dalrofen.vista.VistaOfertaDetalle;
import com.dalrofen.app.dalrofen.vista.VistaOfertaDetalleProceso;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetalleTest {

    /**
     * Passes the list index the way the list screens do, under the "posicion" extra.
     */
    private static <T extends Activity> T abrir(Class<T> clase, int posicion) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clase).putExtra("posicion", posicion);
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    /** Checks the offer fields both screens show, the link, Sesión, Buscar and Atrás. */
    private static void comprobarOferta(Activity vista, String id) {
        // Ids are looked up by name, and that name is the assertion message, so a renamed layout
        // id fails naming it. A publication date of 01-05-2026 must appear as 01, MAY and 2026,
        // and the salary "1.500" must gain "€".
        String[][] campos = {{"titulo_oferta", "Oferta " + id}, {"empresa", "Empresa " + id},
                {"sector_actividad", "Sanidad"}, {"dia", "01"}, {"mes", "MAY"}, {"ano", "2026"},
                {"centro_trabajo", "Centro " + id}, {"puesto", "Puesto " + id}, {"categoria", "Técnico"},
                {"fecha_caducidad", "31-12-2026"}, {"contrato", "Indefinido"}, {"salario", "1.500€"}};
        for (String[] campo : campos) {
            int vistaId = vista.getResources().getIdentifier(campo[0], "id", vista.getPackageName());
            assertEquals(campo[0], campo[1], ((TextView) vista.findViewById(vistaId)).getText().toString());
        }

        vista.findViewById(R.id.boton_link_detalle_oferta).performClick();
        Intent web = shadowOf(vista).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The link must end in the shown offer's id, which is 8 for the second loaded offer.
        assertEquals("http://www.ofertas-empleo.example/app.php/oferta/ver/" + id, web.getDataString());

        vista.findViewById(R.id.boton_sesion).performClick();
        // Sesión and Buscar launches are recorded on the application, while the link above is
        // recorded on the activity itself.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VistaLogin.class.getName(), login.getComponent().getClassName());
        vista.findViewById(R.id.boton_buscar).performClick();
        Intent buscar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VistaBuscar.class.getName(), buscar.getComponent().getClassName());
        vista.findViewById(R.id.atras).performClick();
        // Atrás must finish this activity rather than start another one.
        assertTrue(vista.isFinishing());
    }

    @Test
    public void elDetalleDeUnaOfertaMuestraLaDeSuPosicion() throws Exception {
        // The two offers differ in id and date, so opening position 1 must show the second: id 8,
        // published 01-05-2026.
        Entorno.cargarOfertas(Entorno.oferta("7", "Oferta 7", "Madrid", "02-02-2026"),
                Entorno.oferta("8", "Oferta 8", "Madrid", "01-05-2026"));

        comprobarOferta(abrir(VistaOfertaDetalle.class, 1), "8");
    }

    @Test
    public void elDetalleDeUnaInscripcionAnadePerfilFechaYEstado() throws Exception {
        JSONArray procesos = new JSONArray();
        for (String id : new String[] {"5", "6"}) {
            // fechaInscrito is "0" plus the id, which gives 06-05-2026 for id 6. estado keeps its
            // trailing space and must be shown unchanged.
            procesos.put(Entorno.oferta(id, "Oferta " + id, "Madrid", "01-05-2026").put("perfil", "Perfil " + id)
                    .put("fechaInscrito", "0" + id + "-05-2026").put("estado", "Seleccionado "));
        }
        // Loaded straight into the shared model, with no login and no network.
        AppMediador.getInstance().getModelo().cargarListaProcesos(new JSONObject().put("procesos", procesos));

        VistaOfertaDetalleProceso vista = abrir(VistaOfertaDetalleProceso.class, 1);
        assertEquals("Perfil 6", ((TextView) vista.findViewById(R.id.perfil)).getText().toString());
        assertEquals("06-05-2026", ((TextView) vista.findViewById(R.id.fecha_inscripcion)).getText().toString());
        assertEquals("Seleccionado ", ((TextView) vista.findViewById(R.id.estado)).getText().toString());
        comprobarOferta(vista, "6");
    }
}
