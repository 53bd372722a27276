/*
 * Drives the login flow end to end and checks its four outcomes: a candidate with applications
 * reaches VistaEscritorio with the model loaded, while a wrong password, a non-candidate account
 * and a candidate without applications each end in an alert and no new activity. Each test logs in
 * through Entorno, then reads the application's started-activity queue, the model held by
 * AppMediador and the alert text.
 */
package com.dalrofen.app.dalrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.vista.VistaEscritorio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void unCandidatoLlegaAlEscritorioConSusInscripciones() throws Exception {
        Entorno.login("lucia.moreno@correo.example", "Candidata2026");

        Intent escritorio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VistaEscritorio.class.getName(), escritorio.getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so null here proves the login
        // started exactly one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        IModelo modelo = AppMediador.getInstance().getModelo();
        assertNotNull(modelo.getAccess_token());
        assertEquals(4, modelo.obtieneListaProcesos().size());
        assertEquals("Desarrollador/a Java", modelo.obtenerProceso(0).getTitulo());
        // The expected state keeps its trailing space, and assertEquals compares the whole string.
        assertEquals("Inscrito ", modelo.obtenerProceso(0).getEstado());
        // The test expects an alert dialog to have been created during login and closed by now;
        // with no dialog at all this call on null would throw.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void unaContrasenaErroneaNoEntra() throws Exception {
        Entorno.login("lucia.moreno@correo.example", "otra");

        assertEquals("No se ha podido realizar el login", Entorno.alerta());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void quienNoEsCandidatoNoLlegaAlEscritorio() throws Exception {
        Entorno.login("rrhh@logisticadelsur.example", "Empresa2026");

        assertEquals("Aplicación sólo disponible para usuarios candidato de Dalrofen.", Entorno.alerta());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void quienNoTieneInscripcionesRecibeUnAviso() throws Exception {
        Entorno.login("pablo.ruiz@correo.example", "Candidato2026");

        assertEquals("No tienes inscripciones en ofertas de Dalrofen.", Entorno.alerta());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
