/*
 * Copies one of the user's processes from the shared model into the process detail view, and opens
 * the desk, login or search screens. mostrarOfertaDetalleProceso looks up the DatosProceso at the
 * given index and passes its fourteen fields to the view one setter at a time. These are the offer
 * fields plus profile, inscription date and inscription status. Every navigation method launches
 * with no parameters and passes this presenter, as returned by AppMediador, as the origin.
 */
package com.dalrofen.app.dalrofen.presentador;

import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.modelo.DatosProceso;
import com.dalrofen.app.dalrofen.modelo.IModelo;
import com.dalrofen.app.dalrofen.vista.IVistaOfertaDetalleProceso;

public class PresentadorOfertaDetalleProceso implements IPresentadorOfertaDetalleProceso {
    @Override
    public void mostrarOfertaDetalleProceso(int posicion) {
        // Para tener a mano el mediador
        AppMediador appMediador = AppMediador.getInstance();
        IVistaOfertaDetalleProceso vistaOfertaDetalleProceso = appMediador.getVistaOfertaDetalleProceso();
        IModelo modelo = appMediador.getModelo();
        // The index refers to the model's process list, the list mostrarEscritorio gives the desk.
        // The result is used without a null check, so the index must be valid.
        DatosProceso oferta = modelo.obtenerProceso(posicion);
        // Pasamos los datos a la vista
        vistaOfertaDetalleProceso.setTituloOferta(oferta.getTitulo());
        vistaOfertaDetalleProceso.setEmpresa(oferta.getEmpresa());
        vistaOfertaDetalleProceso.setSectorActividad(oferta.getSector_actividad());
        vistaOfertaDetalleProceso.setFechaPublicacion(oferta.getFecha_publicacion());
        vistaOfertaDetalleProceso.setCentroTrabajo(oferta.getCentro_trabajo());
        vistaOfertaDetalleProceso.setPuesto(oferta.getPuesto());
        vistaOfertaDetalleProceso.setCategoria(oferta.getCategoria());
        vistaOfertaDetalleProceso.setFechaCaducidad(oferta.getFecha_caducidad());
        vistaOfertaDetalleProceso.setSalario(oferta.getSalario());
        vistaOfertaDetalleProceso.setTipoContrato(oferta.getContrato());
        // Profile, inscription date and inscription status are the fields this screen shows beyond
        // those of the plain offer detail.
        vistaOfertaDetalleProceso.setPerfil(oferta.getPerfil());
        vistaOfertaDetalleProceso.setFechaInscripcion(oferta.getFecha_inscripcion());
        vistaOfertaDetalleProceso.setEstadoInscripcion(oferta.getEstado());
        vistaOfertaDetalleProceso.setURL(oferta.getUrl());

    }

    @Override
    public void lanzarEscritorio() {
        AppMediador appMediador = AppMediador.getInstance();
        // Null Bundle, since the desk reads both of its lists from the model.
        appMediador.launchActivity(appMediador.getVistaParaEscritorio(),appMediador.getPresentadorOfertaDetalleProceso(),null);
    }

    @Override
    public void lanzarLogin() {
        AppMediador appMediador = AppMediador.getInstance();
        appMediador.launchActivity(appMediador.getVistaParaLogin(),appMediador.getPresentadorOfertaDetalleProceso(),null);
    }

    @Override
    public void lanzarBuscar() {
        AppMediador appMediador = AppMediador.getInstance();
        appMediador.launchActivity(appMediador.getVistaParaBuscar(),appMediador.getPresentadorOfertaDetalleProceso(),null);
    }
}
