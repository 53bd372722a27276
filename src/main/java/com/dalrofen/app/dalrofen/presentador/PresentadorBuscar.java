/*
 * Moves the search criteria, a postal code and a distance, between the search view and the shared
 * model, and fetches matching offers. Every method gets the view and the model from the
 * AppMediador singleton on each call instead of keeping them in fields. descargarOfertas saves the
 * criteria and builds a GET URL. It then queues a Volley request with a Basic Authorization
 * header. On success it loads the JSON into the model and hands off to lanzarOfertaMaestro, which
 * saves the criteria again before opening the offer list. A request error removes the progress
 * dialog and shows a connectivity alert.
 */
package com.dalrofen.app.dalrofen.presentador;

import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.vista.IVistaBuscar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PresentadorBuscar implements IPresentadorBuscar {

    /**
     * Log tag built from the class name, used by both Log.d and VolleyLog.d below.
     */
    private String TAG = PresentadorBuscar.class.getSimpleName();
    /**
     * Tag under which the offer request is queued through AppMediador.addToRequestQueue;
     * PresentadorPrincipal uses the same string for its offer request.
     */
    private String tag_peticion_ofertas = "peticion_ofertas";

    public PresentadorBuscar() {

    }

    @Override
    public void mostrarBuscar() {

        // Prefills the form from the model, so the fields show the criteria saved by the last
        // search or download.
        AppMediador appMediador = AppMediador.getInstance();
        IVistaBuscar vistaBuscar = appMediador.getVistaBuscar();
        IModelo modelo = appMediador.getModelo();

        // pasamos a la vista el código postal y la distancia del modelo
        vistaBuscar.setCodigoPostal(modelo.getCodigoPostal());
        vistaBuscar.setDistancia(modelo.getDistancia());

    }

    @Override
    public void lanzarOfertaMaestro() {

        // Copying the view's criteria here keeps them in the model even when the user opens the
        // list without a new download; this also runs at the end of a successful download.
        AppMediador appMediador = AppMediador.getInstance();
        IVistaBuscar vistaBuscar = appMediador.getVistaBuscar();
        IModelo modelo = appMediador.getModelo();
        // salvamos en modelo nuevos datos de código postal y distancia
        modelo.setCodigoPostal(vistaBuscar.getCodigoPostal());
        modelo.setDistancia(vistaBuscar.getDistancia());
        // The search view is passed as the origin of the launch, and null means no Bundle
        // parameters.
        appMediador.launchActivity(appMediador.getVistaParaOfertaMaestro(),appMediador.getVistaBuscar(),null);
    }

    @Override
    public void lanzarLogin() {
        AppMediador appMediador = AppMediador.getInstance();
        appMediador.launchActivity(appMediador.getVistaParaLogin(),appMediador.getVistaBuscar(),null);
    }

    @Override
    public void descargarOfertas() {

        // Variables de apoyo
        final AppMediador appMediador = AppMediador.getInstance();
        // The view and the model are final so the anonymous listeners below can capture them.
        final IVistaBuscar vistaBuscar = appMediador.getVistaBuscar();
        final IModelo modelo = appMediador.getModelo();

        // salvamos código postal y distancia en modelo
        modelo.setCodigoPostal(vistaBuscar.getCodigoPostal());
        // The criteria are written to the model first because the URL and the progress text below
        // read them back from the model.
        modelo.setDistancia(vistaBuscar.getDistancia());
        // Generamos el final de la URL: por código postal o por posición GPS
        String finUrl;
        // A non-empty postal code wins over GPS. For example, code 12345 with distance 10 gives
        // "12345/distancias/10". An empty code, with latitude and longitude that render as 28.1
        // and -15.4, gives "28.1/longs/-15.4/distancias/10".
        if (!modelo.getCodigoPostal().isEmpty()) {
            finUrl = modelo.getCodigoPostal() + "/distancias/" + modelo.getDistancia();
            vistaBuscar.mostrarProgreso("Buscando ofertas con código postal "+modelo.getCodigoPostal()+" y radio de "+modelo.getDistancia()+"km");
        }
        else {
            finUrl = modelo.getLatitud() + "/longs/" + modelo.getLongitud() + "/distancias/" + modelo.getDistancia() ;
            vistaBuscar.mostrarProgreso("Buscando ofertas con posición GPS y radio de "+modelo.getDistancia()+"km");

        }

        // GET on URL_DESCARGA followed by finUrl, with no request body (null).
        JsonObjectRequest peticionJsonOfertas = new JsonObjectRequest(
                Request.Method.GET,
                AppMediador.URL_DESCARGA+finUrl,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The list goes into the model before the progress is removed and the list
                        // screen is opened, so that screen finds it through obtieneListaOfertas.
                        Log.d(TAG, response.toString());
                        // añadimos las ofertas al modelo
                        modelo.cargarListaOfertas(response);
                        // Fin de progreso
                        vistaBuscar.eliminarProgreso();
                        // Lanza mostrar ofertas maestro
                        lanzarOfertaMaestro();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog shown above is removed on failure too, so it doesn't stay on
                // screen once the request ends.
                vistaBuscar.eliminarProgreso();
                vistaBuscar.mostrarAlerta(
                        "La aplicación necesita conexión a internet. Verifique su conexión"
                );
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it sends the request; the map is built fresh on
                // each call.
                HashMap<String, String> params = new HashMap<String, String>();
                // Basic Authentication
                String creds = String.format("%s:%s", "YOUR_API_USER", "YOUR_API_PASSWORD");

                // The user and password are joined with a colon, as Basic authentication requires.
                // NO_WRAP keeps the Base64 text on one line, because a line break inside the
                // header value would corrupt the Authorization header.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                params.put("Authorization", auth);
                return params;
            }
        };
        // Añadimos la petición
        appMediador.addToRequestQueue(peticionJsonOfertas, tag_peticion_ofertas);
    }
}
