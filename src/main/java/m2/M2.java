/*
 * Shows a Swing window for picking a solution PDF by chapter, exercise letter and question number,
 * then copies that PDF from the class's resources into the code's folder and opens it with the
 * desktop viewer. init builds the text fields, Go button and link labels, then getFiles derives
 * the paper prefix and chapter keys from the fixed name list, and addlist shows those keys as
 * labels. Go builds a file name from the selected chapter key, the letter in ex and the number in
 * nu, and open accepts it only if it is in names. Each copied file is recorded in pdfFiles, and
 * closing the window deletes them before exiting.
 */
package m2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.MaskFormatter;

public class M2 extends JFrame {

    /**
     * Decodes the URL-encoded code source location (for example %20 back to a space) and keeps
     * everything up to and including its last '/'. That is the folder holding a jar, or the
     * classes directory itself when the location ends with '/'. Copied PDFs are written here.
     * URLDecoder.decode with a charset name can throw UnsupportedEncodingException, an
     * IOException, so the constructor must declare IOException.
     */
    String path = URLDecoder.decode(this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath(), "utf-8").substring(0, URLDecoder.decode(this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath(), "utf-8").lastIndexOf('/') + 1);
    /**
     * Files copied by open, filled in order from index 0; windowClosing walks only the first num
     * slots.
     */
    File[] pdfFiles = new File[621];
    /**
     * Count of filled pdfFiles slots, and the index open writes next.
     */
    int num = 0;
    /**
     * Chapter keys as strings, filled by getFiles: plain chapter numbers, or 21 to 24 for review
     * and practice segments. Index i here matches row i of list and of chapterLabels.
     */
    ArrayList chapters = new ArrayList();
    int x;
    JList list;
    JTextField ex;
    JTextField nu;
    Object[] chapterLabels;
    /**
     * The raw segment starting with mex that getFiles mapped to key 24, kept so the Go handler can
     * rebuild the file name.
     */
    String MEX;
    /**
     * Every bundled PDF name; open refuses any name not in this list.
     */
    ArrayList names = new ArrayList();
    JLabel exLabel = new JLabel("Ex name  :");
    JLabel nuLabel = new JLabel("Q  number:");
    /**
     * Text before the first '_' of the first name, e.g. d2, used as the prefix of built file names
     * and in the title.
     */
    String paperName;

    /**
     * Entries follow prefix_chapter_exercise_number.pdf. getFiles takes the prefix from the first
     * entry and needs each chapter's names to be consecutive, so reordering can change the chapter
     * list. Within an exercise the order is by string, e.g. d2_5_d_1, then d2_5_d_10, then
     * d2_5_d_2.
     */
    public void declareNames() {
        names.add("d2_1_a_1.pdf");
        names.add("d2_1_a_2.pdf");
        names.add("d2_1_a_3.pdf");
        names.add("d2_1_a_4.pdf");
        names.add("d2_1_a_5.pdf");
        names.add("d2_1_a_6.pdf");
        names.add("d2_1_a_7.pdf");
        names.add("d2_1_b_1.pdf");
        names.add("d2_1_b_2.pdf");
        names.add("d2_1_b_3.pdf");
        names.add("d2_1_b_4.pdf");
        names.add("d2_1_c_1.pdf");
        names.add("d2_1_c_2.pdf");
        names.add("d2_1_c_3.pdf");
        names.add("d2_1_c_4.pdf");
        names.add("d2_1_d_1.pdf");
        names.add("d2_1_d_2.pdf");
        names.add("d2_1_d_3.pdf");
        names.add("d2_1_d_4.pdf");
        names.add("d2_1_e_1.pdf");
        names.add("d2_1_e_2.pdf");
        names.add("d2_1_e_3.pdf");
        names.add("d2_1_e_4.pdf");
        names.add("d2_2_a_1.pdf");
        names.add("d2_2_a_2.pdf");
        names.add("d2_2_a_3.pdf");
        names.add("d2_2_a_4.pdf");
        names.add("d2_2_a_5.pdf");
        names.add("d2_2_a_6.pdf");
        names.add("d2_2_b_1.pdf");
        names.add("d2_2_b_2.pdf");
        names.add("d2_2_b_3.pdf");
        names.add("d2_2_b_4.pdf");
        names.add("d2_2_c_1.pdf");
        names.add("d2_2_c_2.pdf");
        names.add("d2_2_c_3.pdf");
        names.add("d2_2_c_4.pdf");
        names.add("d2_2_d_1.pdf");
        names.add("d2_2_d_2.pdf");
        names.add("d2_2_d_3.pdf");
        names.add("d2_2_d_4.pdf");
        names.add("d2_2_e_1.pdf");
        names.add("d2_2_e_2.pdf");
        names.add("d2_2_e_3.pdf");
        names.add("d2_2_e_4.pdf");
        names.add("d2_2_f_1.pdf");
        names.add("d2_2_f_2.pdf");
        names.add("d2_2_f_3.pdf");
        names.add("d2_2_f_4.pdf");
        names.add("d2_2_f_5.pdf");
        names.add("d2_2_f_6.pdf");
        names.add("d2_2_f_7.pdf");
        names.add("d2_2_f_8.pdf");
        names.add("d2_3_a_1.pdf");
        names.add("d2_3_a_2.pdf");
        names.add("d2_3_a_3.pdf");
        names.add("d2_3_a_4.pdf");
        names.add("d2_3_b_1.pdf");
        names.add("d2_3_b_2.pdf");
        names.add("d2_3_b_3.pdf");
        names.add("d2_3_b_4.pdf");
        names.add("d2_3_c_1.pdf");
        names.add("d2_3_c_2.pdf");
        names.add("d2_3_c_3.pdf");
        names.add("d2_3_c_4.pdf");
        names.add("d2_3_d_1.pdf");
        names.add("d2_3_d_2.pdf");
        names.add("d2_3_d_3.pdf");
        names.add("d2_3_e_1.pdf");
        names.add("d2_3_e_2.pdf");
        names.add("d2_3_e_3.pdf");
        names.add("d2_3_e_4.pdf");
        names.add("d2_3_e_5.pdf");
        names.add("d2_3_e_6.pdf");
        names.add("d2_4_a_1.pdf");
        names.add("d2_4_a_2.pdf");
        names.add("d2_4_a_3.pdf");
        names.add("d2_4_a_4.pdf");
        names.add("d2_4_a_5.pdf");
        names.add("d2_4_b_1.pdf");
        names.add("d2_4_b_2.pdf");
        names.add("d2_4_b_3.pdf");
        names.add("d2_4_b_4.pdf");
        names.add("d2_4_b_5.pdf");
        names.add("d2_4_b_6.pdf");
        names.add("d2_4_c_1.pdf");
        names.add("d2_4_c_2.pdf");
        names.add("d2_4_c_3.pdf");
        names.add("d2_4_c_4.pdf");
        names.add("d2_4_c_5.pdf");
        names.add("d2_4_c_6.pdf");
        names.add("d2_5_a_1.pdf");
        names.add("d2_5_a_2.pdf");
        names.add("d2_5_a_3.pdf");
        names.add("d2_5_a_4.pdf");
        names.add("d2_5_a_5.pdf");
        names.add("d2_5_b_1.pdf");
        names.add("d2_5_b_2.pdf");
        names.add("d2_5_b_3.pdf");
        names.add("d2_5_b_4.pdf");
        names.add("d2_5_b_5.pdf");
        names.add("d2_5_b_6.pdf");
        names.add("d2_5_b_7.pdf");
        names.add("d2_5_c_1.pdf");
        names.add("d2_5_c_2.pdf");
        names.add("d2_5_c_3.pdf");
        names.add("d2_5_c_4.pdf");
        names.add("d2_5_c_5.pdf");
        names.add("d2_5_c_6.pdf");
        names.add("d2_5_c_7.pdf");
        names.add("d2_5_c_8.pdf");
        names.add("d2_5_d_1.pdf");
        names.add("d2_5_d_10.pdf");
        names.add("d2_5_d_11.pdf");
        names.add("d2_5_d_12.pdf");
        names.add("d2_5_d_2.pdf");
        names.add("d2_5_d_3.pdf");
        names.add("d2_5_d_4.pdf");
        names.add("d2_5_d_5.pdf");
        names.add("d2_5_d_6.pdf");
        names.add("d2_5_d_7.pdf");
        names.add("d2_5_d_8.pdf");
        names.add("d2_5_d_9.pdf");
        names.add("d2_5_e_1.pdf");
        names.add("d2_5_e_2.pdf");
        names.add("d2_5_e_3.pdf");
        names.add("d2_5_e_4.pdf");
        names.add("d2_5_e_5.pdf");
        names.add("d2_5_e_6.pdf");
        names.add("d2_6_a_1.pdf");
        names.add("d2_6_a_2.pdf");
        names.add("d2_6_a_3.pdf");
        names.add("d2_6_a_4.pdf");
        names.add("d2_6_a_5.pdf");
        names.add("d2_6_a_6.pdf");
        names.add("d2_6_b_1.pdf");
        names.add("d2_6_b_2.pdf");
        names.add("d2_6_b_3.pdf");
        names.add("d2_6_b_4.pdf");
        names.add("d2_6_b_5.pdf");
        names.add("d2_6_b_6.pdf");
        names.add("d2_6_c_1.pdf");
        names.add("d2_6_c_2.pdf");
        names.add("d2_6_c_3.pdf");
        names.add("d2_6_c_4.pdf");
        names.add("d2_6_d_1.pdf");
        names.add("d2_6_d_2.pdf");
        names.add("d2_6_d_3.pdf");
        names.add("d2_6_d_4.pdf");
        names.add("d2_6_e_1.pdf");
        names.add("d2_6_f_1.pdf");
        names.add("d2_6_f_2.pdf");
        names.add("d2_6_f_3.pdf");
        names.add("d2_6_f_4.pdf");
        names.add("d2_6_f_5.pdf");
        names.add("d2_6_f_6.pdf");
        names.add("d2_6_f_7.pdf");
        names.add("d2_7_a_1.pdf");
        names.add("d2_7_a_2.pdf");
        names.add("d2_7_a_3.pdf");
        names.add("d2_7_a_4.pdf");
        names.add("d2_7_a_5.pdf");
        names.add("d2_7_b_1.pdf");
        names.add("d2_7_b_2.pdf");
        names.add("d2_7_b_3.pdf");
        names.add("d2_7_b_4.pdf");
        names.add("d2_7_c_1.pdf");
        names.add("d2_7_c_2.pdf");
        names.add("d2_7_c_3.pdf");
        names.add("d2_7_c_4.pdf");
        names.add("d2_7_d_1.pdf");
        names.add("d2_7_d_2.pdf");
        names.add("d2_7_d_3.pdf");
        names.add("d2_7_d_4.pdf");
        names.add("d2_7_d_5.pdf");
        names.add("d2_rev1_a_1.pdf");
        names.add("d2_rev1_a_10.pdf");
        names.add("d2_rev1_a_11.pdf");
        names.add("d2_rev1_a_12.pdf");
        names.add("d2_rev1_a_13.pdf");
        names.add("d2_rev1_a_14.pdf");
        names.add("d2_rev1_a_15.pdf");
        names.add("d2_rev1_a_16.pdf");
        names.add("d2_rev1_a_17.pdf");
        names.add("d2_rev1_a_18.pdf");
        names.add("d2_rev1_a_19.pdf");
        names.add("d2_rev1_a_2.pdf");
        names.add("d2_rev1_a_20.pdf");
        names.add("d2_rev1_a_21.pdf");
        names.add("d2_rev1_a_22.pdf");
        names.add("d2_rev1_a_23.pdf");
        names.add("d2_rev1_a_24.pdf");
        names.add("d2_rev1_a_25.pdf");
        names.add("d2_rev1_a_26.pdf");
        names.add("d2_rev1_a_27.pdf");
        names.add("d2_rev1_a_28.pdf");
        names.add("d2_rev1_a_29.pdf");
        names.add("d2_rev1_a_3.pdf");
        names.add("d2_rev1_a_30.pdf");
        names.add("d2_rev1_a_31.pdf");
        names.add("d2_rev1_a_32.pdf");
        names.add("d2_rev1_a_33.pdf");
        names.add("d2_rev1_a_34.pdf");
        names.add("d2_rev1_a_35.pdf");
        names.add("d2_rev1_a_4.pdf");
        names.add("d2_rev1_a_5.pdf");
        names.add("d2_rev1_a_6.pdf");
        names.add("d2_rev1_a_7.pdf");
        names.add("d2_rev1_a_8.pdf");
        names.add("d2_rev1_a_9.pdf");
        names.add("d2_rev2_a_1.pdf");
        names.add("d2_rev2_a_10.pdf");
        names.add("d2_rev2_a_11.pdf");
        names.add("d2_rev2_a_12.pdf");
        names.add("d2_rev2_a_13.pdf");
        names.add("d2_rev2_a_14.pdf");
        names.add("d2_rev2_a_15.pdf");
        names.add("d2_rev2_a_16.pdf");
        names.add("d2_rev2_a_17.pdf");
        names.add("d2_rev2_a_18.pdf");
        names.add("d2_rev2_a_19.pdf");
        names.add("d2_rev2_a_2.pdf");
        names.add("d2_rev2_a_20.pdf");
        names.add("d2_rev2_a_21.pdf");
        names.add("d2_rev2_a_3.pdf");
        names.add("d2_rev2_a_4.pdf");
        names.add("d2_rev2_a_5.pdf");
        names.add("d2_rev2_a_6.pdf");
        names.add("d2_rev2_a_7.pdf");
        names.add("d2_rev2_a_8.pdf");
        names.add("d2_rev2_a_9.pdf");
    }

    /**
     * Shared by the list, text field and button listeners, which all call doClick to run the same
     * action; as a field it exists before addtxtfields and addlist wire to it.
     */
    final JButton btn = new JButton("Go!");

    public M2() throws InterruptedException, IOException, ParseException {
        // init must come first: getFiles inside it sets paperName, which the title uses; before
        // that paperName is null and toUpperCase would throw.
        init();
        setTitle(paperName.toUpperCase() + " Solution Bank  - Max Sample v3.141592653589793238462643383279502884197169399375105820974944592307816406286208998628034825342117067982148086513282306647093844609550582231725359408128481117450284102701938521105559644622948954930381964428810975665933446128475648233");
    }

    /**
     * The constructor does all setup and shows the window.
     */
    public static void main(String[] args) throws IOException, InterruptedException, ParseException {
        new M2();
    }

    /**
     * Builds the list from chapterLabels, so getFiles must already have filled chapters. Each row
     * gets 19 pixels in the bounds, e.g. nine chapters give a list 171 pixels high.
     */
    public void addlist() {
        editChapterLabels();
        list = new JList(chapterLabels);
        list.setVisible(true);
        // Selected before the listener is attached, so this first selection fires no event and ex
        // stays visible; with these names row 0 is Chapter 1.
        list.setSelectedIndex(0);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setBounds(10, 10, 120, 19 * chapters.size());
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A ctrl-click on the selected chapter clears the selection; it is selected again so
                // that Go always has a chapter.
                if (list.isSelectionEmpty()) {
                    list.setSelectedIndex(e.getFirstIndex());
                    return;
                }
                String chapterLabel = list.getSelectedValue().toString();
                // Review names here all use exercise letter a, so the letter is fixed to A and
                // hidden; Go lowercases it, e.g. Review Exercise 1 with question 10 gives
                // d2_rev1_a_10.pdf.
                if (chapterLabel.startsWith("Review") || chapterLabel.startsWith("Practice")) {
                    ex.setText("A");
                    ex.setVisible(false);
                    exLabel.setVisible(false);
                } else {
                    ex.setVisible(true);
                    exLabel.setVisible(true);
                }

            }
        });
        list.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Enter or Space on the list acts as Go for the highlighted chapter.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
                    btn.doClick();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        add(list);
    }

    /**
     * Copies the named PDF from the resource folder pdfs, which getResourceAsStream resolves
     * relative to this class's package, into path, then asks the desktop to open the copy.
     * FileOutputStream replaces an existing copy, and opening the same name again records it in a
     * further pdfFiles slot.
     */
    public void open(String filename) throws FileNotFoundException, IOException {
        // names acts as the list of allowed names: a chapter, letter or number with no matching
        // PDF stops here with a message, and nothing is written.
        if (!names.contains(filename)) {
            JOptionPane.showMessageDialog(null, "doesn't exist\nIf it is there in the text book please email me so I can include it contact@solutionbank.example");
            return;
        }
        System.out.println(filename);
        // try-with-resources closes both streams before the file is opened, so the viewer gets the
        // complete copy.
        try (InputStream is = this.getClass().getResourceAsStream("pdfs/" + filename);
                OutputStream os = new FileOutputStream(path + filename)) {
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // blocks rather than return 0 while data remains.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
        // The slot is filled even when the desktop is not supported, so the copy is still deleted
        // on close.
        pdfFiles[num] = new File(path + filename);
        if (pdfFiles[num].exists()) {
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().open(pdfFiles[num]);
            }
        }
        num++;
    }

    public void addBtn() {
        btn.setBounds(170, 110, 100, 50);
        btn.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            // Any key pressed while the button has focus fires it, not only Enter or Space. The key
            // is consumed, so the button's own Space binding does not fire it a second time.
            @Override
            public void keyPressed(KeyEvent e) {
                btn.doClick();
                e.consume();
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        btn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The selected index maps straight into chapters; the list listener keeps a row
                // selected, so the index is not -1 here. A number key such as 3 goes into the name
                // as it is, while 21 to 24 are mapped back to their segments, the reverse of the
                // table in getFiles.
                String chName = chapters.get(list.getSelectedIndex()).toString();
                String exChar = ex.getText().toLowerCase();
                if (chName.equals("21")) {
                    chName = "rev1";
                }
                if (chName.equals("22")) {
                    chName = "rev2";
                }
                if (chName.equals("23")) {
                    chName = "rev3";
                }
                if (chName.equals("24")) {
                    // Key 24 maps back to whatever mex segment getFiles stored in MEX.
                    chName = MEX;
                }
                try {
                    // E.g. paperName d2, chapter 3, letter b and number 4 give d2_3_b_4.pdf. nu's
                    // text goes in unchanged, so 04 would not match that name and open would
                    // report it missing.
                    open(paperName + "_" + chName + "_" + exChar + "_" + nu.getText() + ".pdf");
                } catch (FileNotFoundException ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage());
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage());
                }
            }
        });
        add(btn);
    }

    public void addtxtfields() throws ParseException {
        // Mask U allows exactly one letter and turns lower case into upper case; A is the starting
        // exercise letter.
        ex = new JFormattedTextField(new MaskFormatter("U"));
        ex.setText("A");
        nu = new JTextField();
        ((AbstractDocument) nu.getDocument()).setDocumentFilter(new NumericDocumentFilter());
        ex.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
                // With the caret before the character, the keystroke is left to the mask
                // unchanged.
                if (ex.getCaretPosition() == 0) {
                    return;
                }
                // With the caret after the character and that character selected, the typed key
                // replaces the selection as usual. With no selection getSelectedText returns null,
                // so the call throws, the empty catch swallows it and control falls through.
                if (ex.getCaretPosition() == 1) {
                    try {
                        if (ex.getSelectedText().length() == 1) {
                            return;
                        }
                    } catch (Exception ex) {
                    }
                }
                // Otherwise a typed letter empties the field first, so it takes the place of the
                // old letter; non-letter keys leave the field as it is.
                if (Character.isLetter(e.getKeyChar())) {
                    if (ex.getText().length() != 0) {
                        ex.setText("");
                    }
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Enter or Space in the letter field fires Go, as in the list and the number
                // field.
                if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    btn.doClick();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        nu.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Enter or Space in the number field also fires Go.
                if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    btn.doClick();
                    nu.setText(nu.getText());
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        nu.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                // Selecting later on the event queue lets focus handling finish first, so the next
                // number typed replaces the old one instead of being added to it.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        nu.selectAll();
                    }
                });
            }

            @Override
            public void focusLost(FocusEvent e) {
            }
        });
        // Absolute bounds, since init sets a null layout: labels at x 170 and fields at x 250, in
        // matching rows at y 10 and 50.
        ex.setBounds(250, 10, 30, 20);
        nu.setBounds(250, 50, 30, 20);
        exLabel.setBounds(170, 10, 60, 20);
        nuLabel.setBounds(170, 50, 70, 20);
        add(ex);
        add(nu);
        add(nuLabel);
        add(exLabel);
    }

    /**
     * Adds underlined blue labels, each handing its own LinkListener a URL, stacked 20 pixels
     * apart below the Go button.
     */
    public void addLinks() {
        JLabel link1 = new JLabel("<html><u>Updates</u></html>");
        link1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link1.addMouseListener(new LinkListener("http://links.example/updates"));
        link1.setBounds(170, 200, 50, 13);
        link1.setForeground(Color.blue);
        add(link1);
        JLabel link2 = new JLabel("<html><u>Donate :)</u></html>");
        link2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link2.addMouseListener(new LinkListener("http://links.example/donate"));
        link2.setBounds(170, 220, 50, 13);
        link2.setForeground(Color.blue);
        add(link2);
        JLabel link3 = new JLabel("<html><u>procrastinate</u></html>");
        link3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link3.addMouseListener(new LinkListener("http://links.example/procrastinate"));
        link3.setBounds(170, 240, 120, 13);
        link3.setForeground(Color.blue);
        add(link3);
        JLabel link4 = new JLabel("<html><u>studyhelp.example</u></html>");
        link4.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link4.addMouseListener(new LinkListener("http://links.example/site"));
        link4.setBounds(170, 260, 120, 13);
        link4.setForeground(Color.blue);
        add(link4);
        JLabel link5 = new JLabel("<html><u>U found me!!</u></html>");
        link5.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link5.addMouseListener(new LinkListener("http://links.example/found"));
        // x 1100 lies beyond the 350-pixel width init gives the frame, so this label shows only if
        // the window is made wider.
        link5.setBounds(1100, 140, 120, 13);
        link5.setForeground(Color.blue);
        add(link5);
    }

    public void init() throws IOException, ParseException {
        // With no layout manager, each component's position and size come only from its own
        // setBounds call.
        setLayout(null);
        setVisible(true);
        // The text fields and button are created before the list because the list's listeners use
        // ex, exLabel and btn. getFiles runs before addlist because editChapterLabels and the list
        // height both need chapters.
        addtxtfields();
        addBtn();
        addLinks();
        getFiles();
        addlist();
        // Keyboard focus starts on the list, so Enter or Space there opens a PDF at once.
        list.requestFocus();
        setSize(500, 400);
        // The frame ends up 350 by 320; the 500 by 400 size set just before does not last.
        setSize(350, 320);
        addWindowListener(new WindowListener() {

            @Override
            public void windowOpened(WindowEvent e) {
            }

            // deletes the extracted PDFs before exiting
            @Override
            public void windowClosing(WindowEvent e) {
                for (int i = 0; i < num; i++) {
                    if (pdfFiles[i].exists()) {
                        pdfFiles[i].delete();
                    }
                }
                // A JFrame's default close operation only hides the frame, so System.exit is what
                // ends the program after the copies are deleted.
                System.exit(0);
            }

            @Override
            public void windowClosed(WindowEvent e) {
            }

            @Override
            public void windowIconified(WindowEvent e) {
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
            }

            @Override
            public void windowActivated(WindowEvent e) {
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
            }
        });
    }

    /**
     * Turns each chapter key into the text shown in the list: 1 to 13 become Chapter n, 21 to 23
     * Review Exercise 1 to 3, and 24 Practice Paper. A key outside these leaves its slot null. The
     * ifs are independent, but the keys are distinct, so at most one matches per key.
     */
    public void editChapterLabels() {
        chapterLabels = new Object[chapters.size()];
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).toString().equals("1")) {
                chapterLabels[i] = "Chapter 1";
            }
            if (chapters.get(i).toString().equals("2")) {
                chapterLabels[i] = "Chapter 2";
            }
            if (chapters.get(i).toString().equals("3")) {
                chapterLabels[i] = "Chapter 3";
            }
            if (chapters.get(i).toString().equals("4")) {
                chapterLabels[i] = "Chapter 4";
            }
            if (chapters.get(i).toString().equals("5")) {
                chapterLabels[i] = "Chapter 5";
            }
            if (chapters.get(i).toString().equals("6")) {
                chapterLabels[i] = "Chapter 6";
            }
            if (chapters.get(i).toString().equals("7")) {
                chapterLabels[i] = "Chapter 7";
            }
            if (chapters.get(i).toString().equals("8")) {
                chapterLabels[i] = "Chapter 8";
            }
            if (chapters.get(i).toString().equals("9")) {
                chapterLabels[i] = "Chapter 9";
            }
            if (chapters.get(i).toString().equals("10")) {
                chapterLabels[i] = "Chapter 10";
            }
            if (chapters.get(i).toString().equals("11")) {
                chapterLabels[i] = "Chapter 11";
            }
            if (chapters.get(i).toString().equals("12")) {
                chapterLabels[i] = "Chapter 12";
            }
            if (chapters.get(i).toString().equals("13")) {
                chapterLabels[i] = "Chapter 13";
            }
            if (chapters.get(i).toString().equals("21")) {
                chapterLabels[i] = "Review Exercise 1";
            }
            if (chapters.get(i).toString().equals("22")) {
                chapterLabels[i] = "Review Exercise 2";
            }
            if (chapters.get(i).toString().equals("23")) {
                chapterLabels[i] = "Review Exercise 3";
            }
            if (chapters.get(i).toString().equals("24")) {
                chapterLabels[i] = "Practice Paper";
            }
        }
    }

    /**
     * Fills names, then derives paperName and the chapter keys from them; it must run before
     * addlist.
     */
    public void getFiles() throws IOException {
        declareNames();
        // E.g. d2_1_a_1.pdf gives d2.
        paperName = names.get(0).toString().substring(0, names.get(0).toString().indexOf('_'));
        String previousChapter = null;
        for (int i = 0; i < names.size(); i++) {
            // Takes the text between the first and second '_', e.g. 5 from d2_5_d_10.pdf or rev1
            // from d2_rev1_a_3.pdf.
            String ch = names.get(i).toString().substring(names.get(i).toString().indexOf('_') + 1).substring(0, names.get(i).toString().substring(names.get(i).toString().indexOf('_') + 1).indexOf('_'));
            // Review and practice segments become keys 21 to 24 so editChapterLabels can label them.
            // The button handler maps them back, so both tables must change together.
            if (ch.equals("rev1")) {
                ch = "21";
            }
            if (ch.equals("rev2")) {
                ch = "22";
            }
            if (ch.equals("rev3")) {
                ch = "23";
            }
            if (ch.startsWith("mex")) {
                MEX = ch;
                ch = "24";
            }
            // The test checks the previous name's key, not ch. The first name adds its key because
            // previousChapter is null and the list has no null. Any later chapter is added at its
            // second name, once previousChapter holds a key not yet listed. E.g. d2_1_e_4 then
            // d2_2_a_1: 1 is listed, so nothing is added; then d2_2_a_2: 2 is not listed, so 2 is
            // added. A chapter with only one name is left out, and the chapter after it is added
            // at its first name.
            if (!chapters.contains(previousChapter)) {
                chapters.add(ch);
            }
            previousChapter = ch;
        }
    }
}
