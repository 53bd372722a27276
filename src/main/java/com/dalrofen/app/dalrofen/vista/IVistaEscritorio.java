/*
 * Contract of the desk screen, which receives the user's process list and the offer list to
 * display.
 */
package com.dalrofen.app.dalrofen.vista;

import com.dalrofen.app.dalrofen.modelo.DatosOferta;
import com.dalrofen.app.dalrofen.modelo.DatosProceso;

import java.util.ArrayList;

public interface IVistaEscritorio {
	public void setListaProcesos(ArrayList<DatosProceso> listaProcesos);
	public void setListaOfertas(ArrayList<DatosOferta> listaOfertas);
}
