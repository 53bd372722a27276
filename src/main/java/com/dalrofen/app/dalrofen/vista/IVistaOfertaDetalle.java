/*
 * Contract of the offer detail screen: a string setter for each field of one offer, including its
 * publication and expiry dates and its link.
 */
package com.dalrofen.app.dalrofen.vista;

public interface IVistaOfertaDetalle {
	public void setTituloOferta(String tituloOferta);
	public void setEmpresa(String empresa);
	public void setSectorActividad(String sectorActividad);
	public void setFechaPublicacion(String fechaPublicacion);
	public void setCentroTrabajo(String centroTrabajo);
	public void setPuesto(String puesto);
	public void setCategoria(String categoria);
	public void setFechaCaducidad(String fechaCaducidad);
	public void setTipoContrato(String tipoContrato);
	public void setSalario(String salario);
	public void setURL(String url);
}
