/*
 * Shared helpers for the Robolectric tests. They build offer JSON and load it into the model, and
 * start one ServicioWeb per JVM on the port taken from AppMediador.SERVIDOR. They also simulate a
 * GPS position and log in through the real login screen. esperar pumps the main looper until a
 * condition holds. Volley answers from worker threads, so tests call esperar after any action that
 * sends a request and only then read started activities or alerta.
 */
package com.dalrofen.app.dalrofen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.dalrofen.app.dalrofen.vista.VistaLogin;

import java.net.URI;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import servicio.ServicioWeb;

/**
 * Test helpers: the web service stand-in on the port of the dalrofen.servidor setting, the
 * device's position through Robolectric's location shadow, and waiting for Volley's answers.
 */
public final class Entorno {

    /**
     * Created once and reused. The reference stays set after parar, so callers restart it with
     * arrancar rather than through servicio().
     */
    private static ServicioWeb servicio;

    private Entorno() {
    }

    /**
     * Keys are the JSON names the model reads, such as fechaPublicacion, not the getter names.
     * Empresa, centro and puesto are built from the id, so id 8 gives "Empresa 8", and salario has
     * no euro sign.
     */
    public static JSONObject oferta(String id, String titulo, String localidad, String fechaPublicacion)
            throws JSONException {
        return new JSONObject().put("id", id).put("titulo", titulo).put("empresa", "Empresa " + id)
                .put("contrato", "Indefinido").put("localidad", localidad).put("provincia", "Madrid")
                .put("fechaPublicacion", fechaPublicacion).put("sectorActividad", "Sanidad")
                .put("centroTrabajo", "Centro " + id).put("puesto", "Puesto " + id)
                .put("categoria", "Técnico").put("fechaCierrePublicacion", "31-12-2026").put("salario", "1.500");
    }

    public static void cargarOfertas(JSONObject... ofertas) throws JSONException {
        // Wraps the offers under the "ofertas" key for cargarListaOfertas.
        AppMediador.getInstance().getModelo().cargarListaOfertas(
                new JSONObject().put("ofertas", new JSONArray(Arrays.asList(ofertas))));
    }

    public static ServicioWeb servicio() throws Exception {
        if (servicio == null) {
            servicio = new ServicioWeb();
            servicio.arrancar(puerto());
        }
        return servicio;
    }

    public static int puerto() {
        // This is the port part of AppMediador.SERVIDOR; URI.getPort returns -1 when that URI has
        // no port.
        return URI.create(AppMediador.SERVIDOR).getPort();
    }

    public static void posicion(double latitud, double longitud) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled first, or GPSTracker skips it and finds no position.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitud);
        location.setLongitude(longitud);
        // Makes this the GPS provider's last known position, which is what GPSTracker reads when
        // it is built.
        shadowOf(locationManager).simulateLocation(location);
    }

    /** Logs in on the login screen, as a user does, and waits for the desk or an alert. */
    public static void login(String email, String password) throws Exception {
        servicio();
        VistaLogin vista = Robolectric.buildActivity(VistaLogin.class).setup().get();
        ((TextView) vista.findViewById(R.id.email)).setText(email);
        ((TextView) vista.findViewById(R.id.password)).setText(password);
        vista.findViewById(R.id.boton_login).performClick();
        // Either outcome ends the wait: a recorded activity start or an alert that is not a
        // progress dialog.
        esperar(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || alerta() != null);
    }

    /** The title of the latest alert, if it is not a progress dialog. */
    public static CharSequence alerta() {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so without this check a progress dialog
        // would count as the latest alert.
        return dialogo == null || dialogo instanceof ProgressDialog ? null : shadowOf(dialogo).getTitle();
    }

    /** Runs the main looper until the condition holds: Volley answers from its own threads. */
    public static void esperar(BooleanSupplier condicion) throws InterruptedException {
        // Waits at most 500 rounds of 20 ms, about ten seconds. It returns without failing when
        // time runs out, and the caller's assertions then fail.
        for (int i = 0; i < 500 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
