/*
 * Contract for the process detail presenter: show one process by index and navigate.
 */
package com.dalrofen.app.dalrofen.presentador;

public interface IPresentadorOfertaDetalleProceso {
    void mostrarOfertaDetalleProceso(int posicion);
    void lanzarEscritorio();
    void lanzarLogin();
    void lanzarBuscar();
}
