package com.dalrofen.app.dalrofen.modelo;

/**
 * Una inscripción del usuario en una oferta, tal como la carga Modelo.cargarListaProcesos: los
 * datos de la oferta (sin localidad ni provincia) más el perfil, la fecha de inscripción y el estado.
 */
public class DatosProceso extends DatosOferta {

    private String perfil;
    private String fecha_inscripcion;
    private String estado;

    public DatosProceso(String titulo, String empresa, String sector_actividad,
            String fecha_publicacion, String centro_trabajo, String puesto,
            String categoria, String fecha_caducidad, String contrato, String salario,
            String perfil, String fecha_inscripcion, String estado, String url) {
        super(titulo, empresa, sector_actividad, fecha_publicacion, centro_trabajo, puesto,
                categoria, fecha_caducidad, contrato, salario, url, null, null);
        this.perfil = perfil;
        this.fecha_inscripcion = fecha_inscripcion;
        this.estado = estado;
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
}
