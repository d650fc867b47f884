/*
 * Swing component that shows one image file, loaded when it is constructed, drawn with a rotation
 * and a zoom that callers set through the setters. paint reads both values each time it runs, so a
 * new value shows only after the component is repainted.
 */
package interfaz.AparatosMedicion;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class lienzo extends JComponent{
	/**
	 * Reports the unscaled image size, so zoom and rotation never change the space a layout gives
	 * this component; a zoomed or turned image can reach past these bounds.
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(icono.getIconWidth(),icono.getIconHeight());
	}
	
    private static final long serialVersionUID = -7905675019385767080L;

    private ImageIcon icono = null;
    private boolean cambioZoom = false;
    private boolean cambioRot = false;

    public lienzo(String ficheroImagen)
    {
        icono = new ImageIcon(ficheroImagen);
    }
    
    private double rotacion = 0;
    private double zoom = 1.0;
    

    /**
     * Draws the image once on every paint, rotated about its centre and then scaled, using the
     * current rotation and zoom (defaults: no rotation, zoom 1.0).
     */
    public void paint(Graphics g)
    {
	Graphics2D g2d = (Graphics2D)g;
     
	// The pivot uses integer halves of the icon size, so a 101-pixel-wide image turns about x =
	// 50; the angle is in radians, as AffineTransform expects.
	AffineTransform tx = AffineTransform.getRotateInstance(rotacion, icono.getIconWidth()/2,icono.getIconHeight()/2);
	AffineTransform tx2 = AffineTransform.getScaleInstance(zoom, zoom);
	tx2.concatenate(tx);
	       
	g2d.drawImage(icono.getImage(), tx2, this);
    }

    public double getRotacion() {
        return rotacion;
    }

    public void setRotacion(double rotacion) {
        this.rotacion = rotacion;
  	cambioRot = true;
    }

    public double getZoom() {
            return zoom;
    }

    public void setZoom(double Zoom) {
        zoom = Zoom;
	cambioZoom = true;
    }
}
