/*
 * Runs the login sequence as two chained Volley requests. solicitarLogin posts a password-grant
 * form built from the email and password that the model copies from the view. Only when
 * modelo.login accepts the response does descargarProcesos run, requesting the user's processes
 * with a URL built from the model's access and refresh tokens. The process response decides the
 * next step: either the desk opens, or an alert explains why it doesn't. Each callback path in
 * both requests removes the progress dialog before finishing.
 */
package com.dalrofen.app.dalrofen.presentador;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.vista.IVistaLogin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresentadorLogin implements IPresentadorLogin {

    private String TAG = PresentadorLogin.class.getSimpleName();
    /**
     * Separate queue tags for the login request and the process request.
     */
    private String tag_peticion_login = "peticion_login";
    private String tag_peticion_json_procesos = "peticion_procesos";

    public PresentadorLogin() {

    }

    @Override
    public void lanzarEscritorio() {
        AppMediador appMediador = AppMediador.getInstance();
        // The login presenter from the mediator, not a view, is passed as the origin of the
        // launch; there are no parameters.
        appMediador.launchActivity(appMediador.getVistaParaEscritorio(),appMediador.getPresentadorLogin(),null);
    }

    @Override
    public void descargarProcesos() {

        // Variables de apoyo
        final AppMediador appMediador = AppMediador.getInstance();
        // Final so the anonymous listeners below can capture the view and the model.
        final IVistaLogin vistaLogin = appMediador.getVistaLogin();
        // The URL is URL_DESCARGA, then the access token, "/refreshtokens/" and the refresh token.
        // For example, tokens "a1" and "r9" give URL_DESCARGA + "a1/refreshtokens/r9".
        final IModelo modelo = appMediador.getModelo();


        // Progreso de descarga
        vistaLogin.mostrarProgreso("Descargando tus datos de usuario");

        // Ahora preparamos la petición de JSON
        JsonObjectRequest peticionJsonProcesos = new JsonObjectRequest(
                Request.Method.GET,
                AppMediador.URL_DESCARGA
                        + modelo.getAccess_token() + "/refreshtokens/"
                        + modelo.getRefresh_token(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // imprime la información de respuesta
                        Log.d(TAG+"Peticion ", response.toString());

                        try {
                            // getJSONArray throws JSONException when "procesos" is missing or not
                            // an array; that lands in the catch below with the login alert.
                            JSONArray procesos = response.getJSONArray("procesos");
                            // Both branches end in break, so only the first entry's tipoUsuario is
                            // checked. If the first entry is "usuario", the desk opens whatever
                            // type the later entries have.
                            for (int i = 0; i < procesos.length(); i++) {
                                JSONObject object = procesos.getJSONObject(i);
                                // getString throws JSONException when the entry has no
                                // "tipoUsuario"; the catch below handles that too.
                                String tipoUsuario = object.getString("tipoUsuario");

                                // sólo los usuarios candidato pueden usar la aplicación
                                if (!tipoUsuario.equals("usuario")) {
                                    vistaLogin.eliminarProgreso();
                                    vistaLogin.mostrarAlerta("Aplicación sólo disponible para usuarios candidato de Dalrofen.");
                                    break;
                                } else {
                                    // The whole response object, not just this entry, goes to the
                                    // model. It is loaded before lanzarEscritorio so that
                                    // mostrarEscritorio finds the processes through
                                    // obtieneListaProcesos.
                                    modelo.cargarListaProcesos(response);
                                    // Para el progreso
                                    vistaLogin.eliminarProgreso();
                                    // Lanzamos escritorio
                                    lanzarEscritorio();
                                    break;
                                }
                            }
                            // sin inscripciones no hay nada que mostrar en el escritorio
                            if (procesos.length() == 0) {
                                vistaLogin.eliminarProgreso();
                                vistaLogin.mostrarAlerta("No tienes inscripciones en ofertas de Dalrofen.");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            vistaLogin.eliminarProgreso();
                            vistaLogin.mostrarAlerta("No se ha podido realizar el login");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // En caso de error avisamos y lo imprimimos
                vistaLogin.eliminarProgreso();
                // Network and HTTP failures end here with a connectivity message instead of the
                // login message.
                vistaLogin.mostrarAlerta(
                        "La aplicación necesita conexión a internet. Verifique su conexión"
                );


                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });
        // Añadimos la petición a la cola
        appMediador.addToRequestQueue(peticionJsonProcesos, tag_peticion_json_procesos);
    }

    @Override
    public void solicitarLogin() {

        // Variables de apoyo
        final AppMediador appMediador = AppMediador.getInstance();
        final IVistaLogin vistaLogin = appMediador.getVistaLogin();
        final IModelo modelo = appMediador.getModelo();

        // Progreso de login
        vistaLogin.mostrarProgreso("Realizando login");
        // Actualiza esta información en modelo
        modelo.setEmail(vistaLogin.getEmail());
        // The credentials are stored in the model because getParams below reads them from the
        // model, not from the view, when Volley builds the form body.
        modelo.setPassword(vistaLogin.getPassword());

        // POST to URL_LOGIN with the form from getParams; the raw response string is handed to
        // modelo.login.
        StringRequest peticionLogin = new StringRequest(Request.Method.POST,
                AppMediador.URL_LOGIN,
                new Response.Listener<String>() {

                    // descargarProcesos builds its URL from the model's tokens, so it starts only
                    // after modelo.login returns true. Its own progress dialog replaces the one
                    // removed just before it.
                    @Override
                    public void onResponse(String response) {
                        // Carga de access_token en modelo
                        if (modelo.login(response)) {
                            // Para el progreso
                            vistaLogin.eliminarProgreso();
                            // Llamada a descargar datos de usuario
                            descargarProcesos();
                        } else {
                            // A response the model rejects gets the same message as a failed
                            // request.
                            vistaLogin.eliminarProgreso();
                            vistaLogin.mostrarAlerta("No se ha podido realizar el login");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //para el diálogo de progreso
                        vistaLogin.eliminarProgreso();
                        vistaLogin.mostrarAlerta("No se ha podido realizar el login");
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    }
                }) {
            // Cabecera de formulario
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Declares the body as a URL-encoded form, the encoding used for the key/value map
                // returned by getParams.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
            // Parámetros del formulario de login
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Password grant form: client id and secret, the email sent as username,
                // grant_type "password" and the password.
                params.put("client_id", "YOUR_CLIENT_ID");
                params.put("client_secret", "YOUR_CLIENT_SECRET");
                params.put("username", modelo.getEmail());
                params.put("grant_type", "password");
                params.put("password", modelo.getPassword());

                return params;
            }
        };
        // Añadimos la petición a la cola
        appMediador.addToRequestQueue(peticionLogin,tag_peticion_login);
    }

}
