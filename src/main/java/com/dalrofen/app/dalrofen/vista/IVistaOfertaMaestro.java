/*
 * Contract of the offer list screen: receive the offers to show and display alert messages.
 */
package com.dalrofen.app.dalrofen.vista;

import com.dalrofen.app.dalrofen.modelo.DatosOferta;

import java.util.ArrayList;

public interface IVistaOfertaMaestro {
	
	public void setListaOfertas(ArrayList<DatosOferta> listaOfertas);
	public void mostrarAlerta(String mensaje);
	
}
