/*
 * Opens, in the desktop's web browser, the address a link label was built with when that label is
 * clicked. The other four mouse callbacks do nothing.
 */
package m2;

import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * The mouse listener of a link label: a click opens its address in the desktop's web browser.
 */
public class LinkListener implements MouseListener {

    /**
     * Kept as text and parsed into a URI on each click, so a malformed address shows up only when
     * the label is clicked.
     */
    String url;

    public LinkListener(String url) {
        this.url = url;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Without Desktop support a click does nothing. A syntax error in the address or a failed
        // browse call is caught and dropped, so the click has no visible effect.
        if (Desktop.isDesktopSupported()) {
            try {
                Desktop.getDesktop().browse(new URI(url));
            } catch (IOException ex) {
            } catch (URISyntaxException ex) {
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
