/*
 * Fills the desk view with the two lists held by the shared model, offers and the user's
 * processes, and opens other screens through the AppMediador singleton. Both detail launchers pass
 * the selected index in a Bundle under the key "posicion". They differ only in the screen they
 * open, and in whether that index refers to the process list or the offer list.
 */
package com.dalrofen.app.dalrofen.presentador;

import android.os.Bundle;

import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.vista.IVistaEscritorio;

public class PresentadorEscritorio implements IPresentadorEscritorio {

    public PresentadorEscritorio(){

    }

    @Override
    public void mostrarEscritorio() {
        AppMediador appMediador = AppMediador.getInstance();
        IVistaEscritorio vistaEscritorio = appMediador.getVistaEscritorio();
        IModelo modelo= appMediador.getModelo();
        // Both lists are taken from the model as they are at the time of the call; nothing is
        // downloaded here.
        vistaEscritorio.setListaOfertas(modelo.obtieneListaOfertas());
        vistaEscritorio.setListaProcesos(modelo.obtieneListaProcesos());
    }

    @Override
    public void lanzarOfertaDetalleProceso(int posicion) {
        AppMediador appMediador = AppMediador.getInstance();
        // The key "posicion" must match the one the target screen reads from its Bundle. Here the
        // int refers to the process list, which PresentadorOfertaDetalleProceso looks up through
        // modelo.obtenerProceso.
        Bundle parametros = new Bundle();
        parametros.putInt("posicion",posicion);
        appMediador.launchActivity(appMediador.getVistaParaOfertaDetalleProceso(),appMediador.getVistaEscritorio(),parametros);
    }

    @Override
    public void lanzarOfertaDetalle(int posicion) {
        AppMediador appMediador = AppMediador.getInstance();
        Bundle parametros = new Bundle();
        // Same Bundle key, but this index refers to the offer list, which PresentadorOfertaDetalle
        // reads through modelo.obtenerOferta.
        parametros.putInt("posicion",posicion);
        appMediador.launchActivity(appMediador.getVistaParaOfertaDetalle(),appMediador.getVistaEscritorio(),parametros);
    }

    @Override
    public void lanzarLogin() {
        AppMediador appMediador = AppMediador.getInstance();
        // Login and search open with no parameters (null Bundle).
        appMediador.launchActivity(appMediador.getVistaParaLogin(),appMediador.getVistaEscritorio(),null);
    }

    @Override
    public void lanzarBuscar() {
        AppMediador appMediador = AppMediador.getInstance();
        appMediador.launchActivity(appMediador.getVistaParaBuscar(),appMediador.getVistaEscritorio(),null);
    }
}
