package com.dalrofen.app.dalrofen.modelo;

/**
 * Una inscripción del usuario en una oferta, tal como la carga Modelo.cargarListaProcesos.
 */
public class DatosProceso {

    private String titulo;
    private String empresa;
    private String sector_actividad;
    private String fecha_publicacion;
    private String centro_trabajo;
    private String puesto;
    private String categoria;
    private String fecha_caducidad;
    private String contrato;
    private String salario;
    private String perfil;
    private String fecha_inscripcion;
    private String estado;
    private String url;

    public DatosProceso(String titulo, String empresa, String sector_actividad,
            String fecha_publicacion, String centro_trabajo, String puesto,
            String categoria, String fecha_caducidad, String contrato, String salario,
            String perfil, String fecha_inscripcion, String estado, String url) {
        this.titulo = titulo;
        this.empresa = empresa;
        this.sector_actividad = sector_actividad;
        this.fecha_publicacion = fecha_publicacion;
        this.centro_trabajo = centro_trabajo;
        this.puesto = puesto;
        this.categoria = categoria;
        this.fecha_caducidad = fecha_caducidad;
        this.contrato = contrato;
        this.salario = salario;
        this.perfil = perfil;
        this.fecha_inscripcion = fecha_inscripcion;
        this.estado = estado;
        this.url = url;
    }

    public String getTitulo() {

        return titulo;
    }

    public String getEmpresa() {

        return empresa;
    }

    public String getSector_actividad() {

        return sector_actividad;
    }

    public String getFecha_publicacion() {

        return fecha_publicacion;
    }

    public String getCentro_trabajo() {

        return centro_trabajo;
    }

    public String getPuesto() {

        return puesto;
    }

    public String getCategoria() {

        return categoria;
    }

    public String getFecha_caducidad() {

        return fecha_caducidad;
    }

    public String getContrato() {

        return contrato;
    }

    public String getSalario() {

        return salario;
    }

    public String getPerfil() {

        return perfil;
    }

    public String getFecha_inscripcion() {

        return fecha_inscripcion;
    }

    public String getEstado() {

        return estado;
    }

    public String getUrl() {

        return url;
    }
}
