/*
 * Contract of the search screen: reading and setting postcode and distance as strings, plus
 * showing alerts and a progress dialog.
 */
package com.dalrofen.app.dalrofen.vista;

public interface IVistaBuscar {
	public String getCodigoPostal();
	public String getDistancia();
	
	public void setCodigoPostal(String codigoPostal);
	public void setDistancia(String distancia);
	
	public void mostrarAlerta(String mensaje);
	public void mostrarProgreso(String mensaje);
	public void eliminarProgreso();
}
