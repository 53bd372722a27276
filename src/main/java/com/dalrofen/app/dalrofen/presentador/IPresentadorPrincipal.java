/*
 * Contract for the start presenter: download the first offers, then open the offer list.
 */
package com.dalrofen.app.dalrofen.presentador;

public interface IPresentadorPrincipal {
    void descargarOfertas();
    void lanzarOfertaMaestro();
}
