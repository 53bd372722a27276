/*
 * Checks Modelo without any activity. Loaded offers and processes show a placeholder for fields at
 * the empty length and keep real values otherwise. Login accepts only a JSON reply carrying both
 * tokens.
 */
package com.dalrofen.app.dalrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrofen.app.dalrofen.modelo.DatosOferta;
import com.dalrofen.app.dalrofen.modelo.DatosProceso;
import com.dalrofen.app.dalrofen.modelo.Modelo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModeloTest {

    // contrato and fechaCierrePublicacion are empty at one character, the others at two (salario
    // once "€" is added)
    private static JSONObject vacia() throws Exception {
        return Entorno.oferta("3", "Vacía", "Madrid", "01-05-2026").put("contrato", "-")
                .put("fechaCierrePublicacion", "-").put("salario", "-").put("puesto", "--")
                .put("categoria", "--").put("centroTrabajo", "--").put("sectorActividad", "--");
    }

    @Test
    public void losCamposSinRellenarSeMuestranConElRelleno() throws Exception {
        Modelo modelo = Modelo.getInstance();
        JSONObject llena = Entorno.oferta("4", "Llena", "Madrid", "01-05-2026");
        // The empty offer is index 0 and the filled one index 1, the positions read back below.
        modelo.cargarListaOfertas(new JSONObject().put("ofertas", new JSONArray().put(vacia()).put(llena)));
        modelo.cargarListaProcesos(new JSONObject().put("procesos", new JSONArray().put(
                vacia().put("perfil", "P").put("fechaInscrito", "-").put("estado", "Inscrito "))));

        DatosOferta o = modelo.obtenerOferta(0);
        DatosProceso p = modelo.obtenerProceso(0);
        // Each row gathers the same seven getters, one row from the offer and one from the
        // process, so both types must apply the placeholder to the same fields.
        for (String[] campos : new String[][] {
                {o.getContrato(), o.getFecha_caducidad(), o.getSalario(), o.getPuesto(), o.getCategoria(),
                        o.getCentro_trabajo(), o.getSector_actividad()},
                {p.getContrato(), p.getFecha_caducidad(), p.getSalario(), p.getPuesto(), p.getCategoria(),
                        p.getCentro_trabajo(), p.getSector_actividad()}}) {
            for (String campo : campos) {
                // The placeholder is two spaces and a hyphen, so "-" and "--" alike come back as "
                // -".
                assertEquals("  -", campo);
            }
        }
        DatosOferta llenaCargada = modelo.obtenerOferta(1);
        assertEquals("Indefinido", llenaCargada.getContrato());
        assertEquals("1.500€", llenaCargada.getSalario());
        assertEquals("Puesto 4", llenaCargada.getPuesto());
        // Caducidad is read from fechaCierrePublicacion: vacia sets that key to "-" and gets "
        // -", while the date passed to Entorno.oferta ("01-05-2026") is not what comes back.
        assertEquals("31-12-2026", llenaCargada.getFecha_caducidad());
        // fechaInscrito "-" is returned unchanged, so the inscription date gets no placeholder.
        assertEquals("-", p.getFecha_inscripcion());
    }

    @Test
    public void elLoginGuardaLosTokensSoloDeUnaRespuestaValida() {
        Modelo modelo = Modelo.getInstance();

        assertTrue(modelo.login("{\"access_token\": \"a1\", \"refresh_token\": \"r1\"}"));
        assertEquals("a1", modelo.getAccess_token());
        assertEquals("r1", modelo.getRefresh_token());
        // A body that is not JSON and a JSON object missing refresh_token both make login return
        // false.
        assertFalse(modelo.login("<html>error</html>"));
        assertFalse(modelo.login("{\"access_token\": \"a2\"}"));
    }
}
