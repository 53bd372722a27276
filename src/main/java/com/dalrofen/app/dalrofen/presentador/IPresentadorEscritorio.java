/*
 * Contract for the desk presenter: fill both lists and open screens by index.
 */
package com.dalrofen.app.dalrofen.presentador;

public interface IPresentadorEscritorio {
    void mostrarEscritorio();
    void lanzarOfertaDetalleProceso(int posicion);
    void lanzarOfertaDetalle(int posicion);
    void lanzarLogin();
    void lanzarBuscar();
}
