/*
 * Stand-in for the Dalrofen web service, which cannot be had here. A small HTTP server on
 * 127.0.0.1 that answers only the calls the app makes, computed from servicio.json beside it:
 *   POST .../oauth/v2/token                                  (username, password, grant_type)
 *   GET  .../ofertas/{lat}/longs/{lon}/distancias/{km}       offers within km of that point
 *   GET  .../ofertas/{codigoPostal}/distancias/{km}          offers within km of that postal code
 *   GET  .../ofertas/{access_token}/refreshtokens/{refresh}  the applications of that user
 * The tests and the start command run it on the port of the dalrofen.servidor setting.
 */
package servicio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicioWeb {

    private static final String BASE = "/servicio_ws/web/app.php/api/v1/";
    private static final double RADIO_TIERRA_KM = 6371.0;

    private final JSONObject datos;
    // access_token -> {refresh_token, email}
    private final Map<String, String[]> tokens = new ConcurrentHashMap<String, String[]>();
    private final SecureRandom azar = new SecureRandom();
    private HttpServer servidor;

    public ServicioWeb() throws IOException, JSONException {
        datos = new JSONObject(new String(ServicioWeb.class.getResourceAsStream("servicio.json").readAllBytes(),
                StandardCharsets.UTF_8));
    }

    public void arrancar(int puerto) throws IOException {
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext(BASE + "oauth/v2/token", this::atender);
        servidor.createContext(BASE + "ofertas/", this::atender);
        servidor.start();
    }

    public void parar() {
        servidor.stop(0);
    }

    private void atender(HttpExchange intercambio) throws IOException {
        String ruta = intercambio.getRequestURI().getPath();
        Object respuesta;
        try {
            if (ruta.equals(BASE + "oauth/v2/token") && intercambio.getRequestMethod().equals("POST")) {
                respuesta = token(formulario(new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (ruta.startsWith(BASE + "ofertas/") && intercambio.getRequestMethod().equals("GET")) {
                respuesta = ofertas(ruta.substring((BASE + "ofertas/").length()).split("/"));
            } else {
                respuesta = 404;
            }
        } catch (NumberFormatException | JSONException e) {
            respuesta = 400;
        }
        int estado = respuesta instanceof Integer ? (Integer) respuesta : 200;
        String texto = estado == 200 ? respuesta.toString() : "{\"error\": " + estado + "}";
        byte[] cuerpo = texto.getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        intercambio.sendResponseHeaders(estado, cuerpo.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(cuerpo);
        }
    }

    // Tokens for a known user with that password; an error status otherwise
    private Object token(Map<String, String> campos) throws JSONException {
        JSONObject usuario = usuario(campos.get("username"));
        if (usuario == null || !"password".equals(campos.get("grant_type"))
                || !usuario.getString("password").equals(campos.get("password"))) {
            return 400;
        }
        String access = nuevoToken();
        String refresh = nuevoToken();
        tokens.put(access, new String[] {refresh, usuario.getString("email")});
        return new JSONObject().put("access_token", access).put("refresh_token", refresh);
    }

    private Object ofertas(String[] partes) throws JSONException {
        if (partes.length == 5 && partes[1].equals("longs") && partes[3].equals("distancias")) {
            return cercanas(Double.parseDouble(partes[0]), Double.parseDouble(partes[2]),
                    Double.parseDouble(partes[4]));
        }
        if (partes.length == 3 && partes[1].equals("distancias")) {
            JSONArray punto = datos.getJSONObject("codigosPostales").optJSONArray(partes[0]);
            if (punto == null) {
                return new JSONObject().put("ofertas", new JSONArray());
            }
            return cercanas(punto.getDouble(0), punto.getDouble(1), Double.parseDouble(partes[2]));
        }
        if (partes.length == 3 && partes[1].equals("refreshtokens")) {
            return procesos(partes[0], partes[2]);
        }
        return 404;
    }

    private JSONObject cercanas(double latitud, double longitud, double km) throws JSONException {
        JSONArray todas = datos.getJSONArray("ofertas");
        JSONObject localidades = datos.getJSONObject("localidades");
        JSONArray resultado = new JSONArray();
        for (int i = 0; i < todas.length(); i++) {
            JSONObject oferta = todas.getJSONObject(i);
            JSONArray lugar = localidades.getJSONArray(oferta.getString("localidad"));
            if (distanciaKm(latitud, longitud, lugar.getDouble(0), lugar.getDouble(1)) <= km) {
                resultado.put(oferta);
            }
        }
        return new JSONObject().put("ofertas", resultado);
    }

    private Object procesos(String access, String refresh) throws JSONException {
        String[] emitido = tokens.get(access);
        if (emitido == null || !emitido[0].equals(refresh)) {
            return 401;
        }
        JSONObject usuario = usuario(emitido[1]);
        JSONArray inscripciones = usuario.getJSONArray("procesos");
        JSONArray resultado = new JSONArray();
        for (int i = 0; i < inscripciones.length(); i++) {
            JSONObject inscripcion = inscripciones.getJSONObject(i);
            JSONObject proceso = new JSONObject(oferta(inscripcion.getInt("oferta")).toString());
            proceso.put("tipoUsuario", usuario.getString("tipoUsuario"));
            proceso.put("perfil", inscripcion.getString("perfil"));
            proceso.put("fechaInscrito", inscripcion.getString("fechaInscrito"));
            proceso.put("estado", inscripcion.getString("estado"));
            resultado.put(proceso);
        }
        return new JSONObject().put("procesos", resultado);
    }

    private JSONObject usuario(String email) throws JSONException {
        JSONArray usuarios = datos.getJSONArray("usuarios");
        for (int i = 0; i < usuarios.length(); i++) {
            if (usuarios.getJSONObject(i).getString("email").equals(email)) {
                return usuarios.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject oferta(int id) throws JSONException {
        JSONArray todas = datos.getJSONArray("ofertas");
        for (int i = 0; i < todas.length(); i++) {
            if (todas.getJSONObject(i).getInt("id") == id) {
                return todas.getJSONObject(i);
            }
        }
        throw new JSONException("oferta " + id);
    }

    // Great-circle distance (haversine)
    private static double distanciaKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * RADIO_TIERRA_KM * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> formulario(String cuerpo) {
        Map<String, String> campos = new HashMap<String, String>();
        for (String par : cuerpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return campos;
    }

    private String nuevoToken() {
        byte[] bytes = new byte[16];
        azar.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }
}
