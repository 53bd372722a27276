/*
 * Performs the first offer download, using the model's GPS position and distance, then replaces
 * the start screen with the offer list. descargarOfertas queues a GET with a Basic Authorization
 * header. On success the JSON goes into the model, lanzarOfertaMaestro opens the list, and the
 * start activity is finished. On error the start view shows a connectivity alert and stays open.
 * Unlike the search presenter, there is no postal code branch and no progress dialog.
 */
package com.dalrofen.app.dalrofen.presentador;

import android.app.Activity;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.vista.IVistaPrincipal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PresentadorPrincipal implements IPresentadorPrincipal{

    private String TAG = PresentadorPrincipal.class.getSimpleName();
    /**
     * Same queue tag string as the offer request in PresentadorBuscar.
     */
    private String tag_peticion_ofertas = "peticion_ofertas";

    public PresentadorPrincipal() {

    }

    @Override
    public void descargarOfertas() {

        // Variables de apoyo
        final AppMediador appMediador = AppMediador.getInstance();
        final IVistaPrincipal vistaPrincipal = appMediador.getVistaPrincipal();
        // Final so the listeners can capture them. The URL has the same shape as the GPS branch of
        // PresentadorBuscar: latitude and longitude rendering as 28.1 and -15.4, with distance 10,
        // give URL_DESCARGA + "28.1/longs/-15.4/distancias/10".
        final IModelo modelo = appMediador.getModelo();
        // Ahora preparamos la petición de JSON
        JsonObjectRequest peticionJsonOfertas = new JsonObjectRequest(
                Request.Method.GET,
                AppMediador.URL_DESCARGA+
                        modelo.getLatitud()+"/longs/"+
                        modelo.getLongitud()+"/distancias/"+
                        modelo.getDistancia(),
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Como es la primera vez saltamos directamente al maestro
                        modelo.cargarListaOfertas(response);
                        // The list is loaded before the launch, so the offer list finds it in the
                        // model. The cast below requires getVistaPrincipal to return an Activity.
                        // Finishing it after the launch removes the start screen, so Back from the
                        // list doesn't return to it.
                        lanzarOfertaMaestro();
                        // Liberamos la actividad
                        ((Activity)vistaPrincipal).finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // En caso de error avisamos y lo imprimimos
                vistaPrincipal.mostrarAlerta("La aplicación necesita conexión a internet. Verifique su conexión");
                // With no progress dialog to clear, the start activity stays open and shows the
                // alert.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // Basic Authentication
                String creds = String.format("%s:%s","YOUR_API_USER","YOUR_API_PASSWORD");

                // NO_WRAP keeps the Base64 credentials on one line; a line break inside the header
                // value would corrupt the Authorization header.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                params.put("Authorization", auth);
                return params;
            }
        };
        // Añadimos la petición a la cola
        appMediador.addToRequestQueue(peticionJsonOfertas, tag_peticion_ofertas);
    }

    @Override
    public void lanzarOfertaMaestro() {
        // Lanza el maestro de ofertas
        AppMediador appMediador = AppMediador.getInstance();
        // The start view is the origin, and no Bundle is passed.
        appMediador.launchActivity(appMediador.getVistaParaOfertaMaestro(),appMediador.getVistaPrincipal(),null);
    }
}
