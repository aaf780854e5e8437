/*
 * Stand-in for the JClass PDF printer (commercial library, not available): writes each page of
 * the document, painted with Java2D at 144 dpi, as a JPEG image page of a plain PDF file into the
 * given stream (the font arguments are not needed and are ignored).
 */
package com.klg.jclass.page.adobe.pdf;

import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.adobe.postscript.AFMParser;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * Builds the whole PDF in memory and only then writes it to the stream. Object 1 is the catalog
 * and object 2 the page tree, which lists page i as object 3+3i. Each page then adds three
 * objects: the page dictionary, its content stream (4+3i), which scales the image to the media
 * box, and the JPEG image (5+3i). Pdf numbers objects in the order they are added, so the calls
 * must stay in this order. finish appends the cross-reference table from the recorded offsets and
 * the trailer. An IOException is rethrown as IllegalStateException.
 */
public class JCPDFPrinter extends JCPrinter {

    private final OutputStream out;

    public JCPDFPrinter(OutputStream out, AFMParser parser, String fontJar, String fontExtension, String fontMap) {
        this.out = out;
    }

    public void printPages(double width, double height, List<Consumer<Graphics2D>> pages) {
        try {
            Pdf pdf = new Pdf();
            int n = pages.size();
            // objects: 1 catalog, 2 pages, then per page: page, content, image
            pdf.obj("<< /Type /Catalog /Pages 2 0 R >>");
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < n; i++) kids.append(3 + i * 3).append(" 0 R ");
            pdf.obj("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
            for (int i = 0; i < n; i++) {
                int w = (int) Math.ceil(width * 2), h = (int) Math.ceil(height * 2);
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.scale(2, 2);
                pages.get(i).accept(g);
                g.dispose();
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                ImageIO.write(img, "jpg", jpeg);
                String dims = fmt(width) + " " + fmt(height);
                pdf.obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + dims + "] /Resources << /XObject << /Im0 "
                        + (5 + i * 3) + " 0 R >> >> /Contents " + (4 + i * 3) + " 0 R >>");
                byte[] content = ("q " + dims.replace(" ", " 0 0 ") + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII);
                pdf.stream("<< /Length " + content.length + " >>", content);
                pdf.stream("<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size() + " >>", jpeg.toByteArray());
            }
            pdf.finish(out);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String fmt(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    /** A minimal PDF body with its cross-reference table. */
    private static final class Pdf {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private final List offsets = new ArrayList();

        Pdf() throws IOException {
            body.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        }

        void obj(String dict) throws IOException {
            stream(dict, null);
        }

        void stream(String dict, byte[] data) throws IOException {
            offsets.add(new Integer(body.size()));
            body.write(((offsets.size()) + " 0 obj\n" + dict + "\n").getBytes(StandardCharsets.US_ASCII));
            if (data != null) {
                body.write("stream\n".getBytes(StandardCharsets.US_ASCII));
                body.write(data);
                body.write("\nendstream\n".getBytes(StandardCharsets.US_ASCII));
            }
            body.write("endobj\n".getBytes(StandardCharsets.US_ASCII));
        }

        void finish(OutputStream out) throws IOException {
            int xref = body.size();
            StringBuilder b = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int i = 0; i < offsets.size(); i++) b.append(String.format("%010d 00000 n \n", offsets.get(i)));
            b.append("trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
            body.write(b.toString().getBytes(StandardCharsets.US_ASCII));
            body.writeTo(out);
        }
    }
}
