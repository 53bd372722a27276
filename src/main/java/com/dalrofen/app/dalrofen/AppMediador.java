/*
 * Application subclass that serves as the app's central registry. One instance is published
 * through a static accessor once onCreate runs. It holds lazily built presenters, the view
 * references that screens hand in, and the single shared model. It also wraps navigation through
 * explicit intents to activities and services, in-process broadcasts through
 * LocalBroadcastManager, and a lazily created Volley request queue with tagging and cancellation.
 * View classes are handed out through getter methods, so callers can launch screens without naming
 * the concrete activities. Everything here relies on onCreate having run first, because that is
 * where the model and the static instance are set.
 */
package com.dalrofen.app.dalrofen;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.modelo.Modelo;
import com.dalrofen.app.dalrofen.presentador.IPresentadorBuscar;
import com.dalrofen.app.dalrofen.presentador.IPresentadorEscritorio;
import com.dalrofen.app.dalrofen.presentador.IPresentadorLogin;
import com.dalrofen.app.dalrofen.presentador.IPresentadorOfertaDetalle;
import com.dalrofen.app.dalrofen.presentador.IPresentadorOfertaDetalleProceso;
import com.dalrofen.app.dalrofen.presentador.IPresentadorOfertaMaestro;
import com.dalrofen.app.dalrofen.presentador.IPresentadorPrincipal;
import com.dalrofen.app.dalrofen.presentador.PresentadorBuscar;
import com.dalrofen.app.dalrofen.presentador.PresentadorEscritorio;
import com.dalrofen.app.dalrofen.presentador.PresentadorLogin;
import com.dalrofen.app.dalrofen.presentador.PresentadorOfertaDetalle;
import com.dalrofen.app.dalrofen.presentador.PresentadorOfertaDetalleProceso;
import com.dalrofen.app.dalrofen.presentador.PresentadorOfertaMaestro;
import com.dalrofen.app.dalrofen.presentador.PresentadorPrincipal;
import com.dalrofen.app.dalrofen.vista.IVistaBuscar;
import com.dalrofen.app.dalrofen.vista.IVistaEscritorio;
import com.dalrofen.app.dalrofen.vista.IVistaLogin;
import com.dalrofen.app.dalrofen.vista.IVistaOfertaDetalle;
import com.dalrofen.app.dalrofen.vista.IVistaOfertaDetalleProceso;
import com.dalrofen.app.dalrofen.vista.IVistaOfertaMaestro;
import com.dalrofen.app.dalrofen.vista.IVistaPrincipal;
import com.dalrofen.app.dalrofen.vista.VistaBuscar;
import com.dalrofen.app.dalrofen.vista.VistaEscritorio;
import com.dalrofen.app.dalrofen.vista.VistaLogin;
import com.dalrofen.app.dalrofen.vista.VistaOfertaDetalle;
import com.dalrofen.app.dalrofen.vista.VistaOfertaDetalleProceso;
import com.dalrofen.app.dalrofen.vista.VistaOfertaMaestro;
import com.dalrofen.app.dalrofen.vista.VistaPrincipal;

public class AppMediador extends Application {

    /**
     * Default Volley request tag: addToRequestQueue uses it when no tag or an empty tag is given,
     * so cancelPendingRequests(TAG) cancels every request queued that way.
     */
    public static final String TAG = AppMediador.class.getSimpleName();

    /**
     * Assigned only at the end of onCreate, so getInstance returns null until the Application has
     * been created.
     */
    private static AppMediador singleton;
    public static AppMediador getInstance(){
        return singleton;
    }

    /**
     * Created on first use by getRequestQueue and then kept for the life of the process; it stays
     * null until a request is added.
     */
    private RequestQueue mRequestQueue;

    //PRESENTADORES
    private IPresentadorPrincipal presentadorPrincipal;
    private IPresentadorBuscar presentadorBuscar;
    private IPresentadorLogin presentadorLogin;
    private IPresentadorOfertaMaestro presentadorOfertaMaestro;
    private IPresentadorOfertaDetalle presentadorOfertaDetalle;
    private IPresentadorOfertaDetalleProceso presentadorOfertaDetalleProceso;
    private IPresentadorEscritorio presentadorEscritorio;

    //VISTAS
    private IVistaPrincipal vistaPrincipal;
    private IVistaBuscar vistaBuscar;
    private IVistaEscritorio vistaEscritorio;
    private IVistaLogin vistaLogin;
    private IVistaOfertaDetalle vistaOfertaDetalle;
    private IVistaOfertaDetalleProceso vistaOfertaDetalleProceso;
    private IVistaOfertaMaestro vistaOfertaMaestro;

    //MODELO ÚNICO
    private IModelo modelo;

    //URL's PETICIONES VOLLEY (el servidor se cambia con la propiedad de sistema dalrofen.servidor)
    public static final String SERVIDOR = System.getProperty("dalrofen.servidor", "http://203.0.113.10");
    /**
     * Both URLs are concatenated from SERVIDOR once, when this class is initialised, so the system
     * property must be set before then; changing it afterwards affects neither URL.
     */
    public static final String URL_LOGIN = SERVIDOR + "/servicio_ws/web/app.php/api/v1/oauth/v2/token";
    public static final String URL_DESCARGA = SERVIDOR + "/servicio_ws/web/app.php/api/v1/ofertas/";

    //GETTERS PRESENTADORES
    public IPresentadorPrincipal getPresentadorPrincipal(){

        // Lazy creation: the first call builds the presenter, and later calls return the same
        // object until removePresentadorPrincipal clears it, after which a new one is built. The
        // other presenter getters and remove methods follow the same pattern.
        if (presentadorPrincipal == null){
            presentadorPrincipal = new PresentadorPrincipal();
        }
        return presentadorPrincipal;
    }
    /**
     * Clearing the field makes the next getPresentadorPrincipal call build a new presenter instead
     * of reusing the old one's state.
     */
    public void removePresentadorPrincipal(){

        presentadorPrincipal = null;
    }
    public IPresentadorBuscar getPresentadorBuscar(){

        if (presentadorBuscar == null){
            presentadorBuscar = new PresentadorBuscar();
        }
        return presentadorBuscar;
    }
    public void removePresentadorBuscar(){

        presentadorBuscar = null;
    }
    public IPresentadorLogin getPresentadorLogin(){

        if (presentadorLogin == null){
            presentadorLogin = new PresentadorLogin();
        }
        return presentadorLogin;
    }
    public void removePresentadorLogin(){

        presentadorLogin = null;
    }
    public IPresentadorOfertaMaestro getPresentadorOfertaMaestro(){

        if (presentadorOfertaMaestro == null){
            presentadorOfertaMaestro = new PresentadorOfertaMaestro();
        }
        return presentadorOfertaMaestro;
    }
    public void removePresentadorOfertaMaestro(){

        presentadorOfertaMaestro= null;
    }
    public IPresentadorOfertaDetalle getPresentadorOfertaDetalle(){

        if (presentadorOfertaDetalle == null){
            presentadorOfertaDetalle = new PresentadorOfertaDetalle();
        }
        return presentadorOfertaDetalle;
    }
    public void removePresentadorOfertaDetalle(){

        presentadorOfertaDetalle= null;
    }
    public IPresentadorOfertaDetalleProceso getPresentadorOfertaDetalleProceso(){

        if (presentadorOfertaDetalleProceso == null){
            presentadorOfertaDetalleProceso = new PresentadorOfertaDetalleProceso();
        }
        return presentadorOfertaDetalleProceso;
    }
    public void removePresentadorOfertaDetalleProceso(){

        presentadorOfertaDetalleProceso= null;
    }
    public IPresentadorEscritorio getPresentadorEscritorio(){

        if (presentadorEscritorio == null){
            presentadorEscritorio = new PresentadorEscritorio();
        }
        return presentadorEscritorio;
    }
    public void removePresentadorEscritorio(){

        presentadorEscritorio= null;
    }

    //GETTERS VISTAS
    public IVistaPrincipal getVistaPrincipal() {

        // View references are stored values, not created here. Each getter returns null until its
        // setter has been called, and then keeps returning the last value set until the setter is
        // called again.
        return vistaPrincipal;
    }
    public void setVistaPrincipal(IVistaPrincipal vistaPrincipal) {

        this.vistaPrincipal = vistaPrincipal;
    }

    public IVistaBuscar getVistaBuscar() {

        return vistaBuscar;
    }
    public void setVistaBuscar(IVistaBuscar vistaBuscar) {

        this.vistaBuscar = vistaBuscar;
    }

    public IVistaEscritorio getVistaEscritorio() {

        return vistaEscritorio;
    }
    public void setVistaEscritorio(IVistaEscritorio vistaEscritorio) {

        this.vistaEscritorio = vistaEscritorio;
    }

    public IVistaLogin getVistaLogin() {

        return vistaLogin;
    }
    public void setVistaLogin(IVistaLogin vistaLogin) {

        this.vistaLogin = vistaLogin;
    }

    public IVistaOfertaDetalle getVistaOfertaDetalle() {

        return vistaOfertaDetalle;
    }
    public void setVistaOfertaDetalle(IVistaOfertaDetalle vistaOfertaDetalle) {

        this.vistaOfertaDetalle = vistaOfertaDetalle;
    }

    public IVistaOfertaDetalleProceso getVistaOfertaDetalleProceso() {

        return vistaOfertaDetalleProceso;
    }
    public void setVistaOfertaDetalleProceso(IVistaOfertaDetalleProceso vistaOfertaDetalleProceso) {

        this.vistaOfertaDetalleProceso = vistaOfertaDetalleProceso;
    }

    public IVistaOfertaMaestro getVistaOfertaMaestro() {

        return vistaOfertaMaestro;
    }
    public void setVistaOfertaMaestro(IVistaOfertaMaestro vistaOfertaMaestro) {

        this.vistaOfertaMaestro = vistaOfertaMaestro;
    }

    //GETTERS MODELO
    public IModelo getModelo() {

        // Returns the model set in onCreate, which is the Modelo singleton unless setModelo was
        // later called with another object.
        return modelo;
    }
    public void setModelo(IModelo modelo) {

        this.modelo = modelo;
    }

    //INVOCACIÓN DE ACTIVIDADES (sin recogida de valor de retorno)
    public void launchActivity(Class actividadInvocada, Object invocador, Bundle extras) {

        // The intent is built on the application context. Android rejects starting an activity
        // from a non-activity context without FLAG_ACTIVITY_NEW_TASK, which is why the flags below
        // matter.
        Intent i = new Intent(this, actividadInvocada);

        if (extras != null) {
            i.putExtras(extras);
        }
        // The flags are skipped only when invocador's runtime class is exactly
        // android.app.Activity; an instance of any Activity subclass, like any other object, gets
        // them, and a null invocador throws NullPointerException. CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance of the target and finishes the activities above it, and
        // NO_ANIMATION suppresses the transition.
        if (!invocador.getClass().equals(Activity.class)) {

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(i);
    }
    //INVOCACIÓN DE ACTIVIDADES (con recogida de valor de retorno)
    public void launchActivityForResult(Class actividadInvocada, Activity actividadInvocadora,int requestCode, Bundle extras) {

        // Uses the calling activity as the context, so the result comes back to that activity's
        // onActivityResult with the same requestCode; no flags are added.
        Intent i = new Intent(actividadInvocadora,actividadInvocada);

        if (extras != null) {
            i.putExtras(extras);
        }

        actividadInvocadora.startActivityForResult(i,requestCode);
    }
    //INVOCACIÓN DE SERVICIOS
    public void launchService(Class servicioInvocado, Bundle extras) {

        // Uses an explicit intent; if the service is already running, each call delivers another
        // start with these extras instead of creating a second instance.
        Intent i = new Intent(this, servicioInvocado);

        if (extras != null) {
            i.putExtras(extras);
        }

        startService(i);
    }
    //PARADA DE SERVICIOS
    public void stopService(Class servicioInvocado){

        // Overload taking a class: it builds an explicit intent and passes it to the inherited
        // Context.stopService(Intent), which matches the service by component, not by extras.
        Intent i=new Intent(this, servicioInvocado);
        stopService(i);
    }
    //REGISTRO RECEPTORES
    public void registerReceiver(BroadcastReceiver receptor,String[] acciones) {

        // Registers one IntentFilter per action, all for the same receiver, so the receiver gets
        // any of the listed actions. An empty array registers nothing, and a null array throws.
        // Only broadcasts sent inside this process through LocalBroadcastManager, such as those
        // from sendBroadcast below, reach it.
        for (int i=0; i<acciones.length;i++) {

            LocalBroadcastManager.getInstance(this).registerReceiver(receptor,new IntentFilter(acciones[i]));
        }
    }
    //DESREGISTRO RECEPTORES
    public void unRegisterReceiver(BroadcastReceiver receptor) {

        // Removes every filter the receiver was registered with, so one call undoes all the
        // actions added by registerReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receptor);
    }
    //ENVÍO BROADCAST
    public void sendBroadcast(String accion, Bundle extras) {

        // The intent carries only an action and no component, so it reaches the receivers
        // registered for that action through registerReceiver; unlike
        // Context.sendBroadcast(Intent), nothing outside the process sees it.
        Intent intent = new Intent();
        intent.setAction(accion);
        if ((extras != null)) {

            intent.putExtras(extras);
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    //CÓDIGO NECESARIO PARA VOLLEY
    public RequestQueue getRequestQueue() {

        // Built on the application context so the queue holds no activity; it is created once and
        // reused by every addToRequestQueue call.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }
    /**
     * A null or empty tag falls back to TAG: tag "" gives TAG, while tag "ofertas" stays
     * "ofertas". The tag is what cancelPendingRequests matches on.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {

        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
    /**
     * Always tags with TAG, so these requests are cancelled together with any others that carry
     * the default tag.
     */
    public <T> void addToRequestQueue(Request<T> req) {

        req.setTag(TAG);
        getRequestQueue().add(req);
    }
    /**
     * Does nothing if no request was ever queued, rather than creating a queue only to cancel from
     * it.
     */
    public void cancelPendingRequests(Object tag) {

        if (mRequestQueue != null) {

            mRequestQueue.cancelAll(tag);
        }
    }

    //OBTENCION DE LAS CLASES DE LAS VISTAS DE LA APLICACIÓN
    public Class getVistaParaPrincipal(){

        // These getters return the concrete activity classes, which are meant to be passed as
        // actividadInvocada to launchActivity or launchActivityForResult.
        return VistaPrincipal.class;
    }
    public Class getVistaParaLogin(){

        return VistaLogin.class;
    }
    public Class getVistaParaOfertaMaestro(){

        return VistaOfertaMaestro.class;
    }
    public Class getVistaParaOfertaDetalle(){

        return VistaOfertaDetalle.class;
    }
    public Class getVistaParaOfertaDetalleProceso(){

        return VistaOfertaDetalleProceso.class;
    }
    public Class getVistaParaEscritorio(){

        return VistaEscritorio.class;
    }
    public Class getVistaParaBuscar(){

        return VistaBuscar.class;
    }

    /**
     * Runs before any activity or service of the app starts. Presenters start null so that each is
     * built lazily, the model and its starting distance are set, and only then is the static
     * instance published.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        presentadorPrincipal=null;
        presentadorBuscar= null;
        presentadorEscritorio= null;
        presentadorLogin= null;
        presentadorOfertaDetalle= null;
        presentadorOfertaDetalleProceso= null;
        presentadorOfertaMaestro= null;
        // modelo único, con la distancia inicial de búsqueda en km (en el rango de la barra de VistaBuscar)
        setModelo(Modelo.getInstance());
        modelo.setDistancia("30");
        singleton=this;
    }
}
