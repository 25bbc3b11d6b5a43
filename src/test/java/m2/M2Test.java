/*
 * Tests the solution-bank window end to end: M2.main builds the window, the test finds the new M2
 * frame and then drives its list, fields and Go! button on the event thread. What the desktop was
 * asked to open is read from the log file named by DESKTOP_STANDIN_LOG, which setUp deletes before
 * every test and assertLogged polls. Modal messages are found by polling the open windows. The
 * exit-time deletion of extracted PDFs is checked by running this class's main in a child JVM,
 * which closes its window when its standard input ends.
 */
package m2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives M2 as main builds it, under Xvfb with the stand-ins of stubs/desktop (the README's test
 * command), which log what the desktop was asked to open to $DESKTOP_STANDIN_LOG.
 */
public class M2Test {

    /**
     * Read once when the class loads, so the variable has to be set before this JVM starts.
     */
    static final Path LOG = Paths.get(System.getenv("DESKTOP_STANDIN_LOG"));
    M2 m2;

    @Before
    public void setUp() throws Exception {
        // With the log removed, assertLogged can only match entries written during the current
        // test.
        Files.deleteIfExists(LOG);
        m2 = start();
    }

    @After
    public void tearDown() {
        m2.dispose();
    }

    /** Starts the program through M2.main and returns the window it made. */
    static M2 start() throws Exception {
        // Frames that exist before main runs are recorded, so a window left from an earlier test
        // is never mistaken for the new one.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        // The search below does not wait, so main has to have built the frame by the time it
        // returns.
        M2.main(new String[0]);
        for (Frame f : Frame.getFrames()) {
            if (f instanceof M2 && !before.contains(f)) {
                return (M2) f;
            }
        }
        throw new AssertionError("M2.main made no window");
    }

    /** Picks a list entry, types into the fields and presses Go! on the event thread. */
    static void go(M2 m2, String chapter, String exercise, String number) throws Exception {
        SwingUtilities.invokeAndWait(press(m2, chapter, exercise, number));
    }

    /** What go runs on the event thread; a null exercise leaves that field as it is. */
    static Runnable press(final M2 m2, final String chapter, final String exercise, final String number) {
        return new Runnable() {
            public void run() {
                // The chapter is selected before the fields are set, because selecting a review
                // entry sets the exercise field itself; passing false only skips scrolling.
                m2.list.setSelectedValue(chapter, false);
                if (exercise != null) {
                    m2.ex.setText(exercise);
                }
                m2.nu.setText(number);
                m2.btn.doClick();
            }
        };
    }

    /** The file that open extracts for name, deleted first so that only this run can make it. */
    static File extracted(M2 m2, String name) {
        // m2.path is joined to the name with no separator added.
        File f = new File(m2.path + name);
        // A delete that finds nothing is ignored, so this also works when the file was never
        // there.
        f.delete();
        return f;
    }

    static void assertLogged(String entry) throws Exception {
        // Polls every 100 ms for up to 15 s, because the log may be written after the click has
        // returned. The entry has to equal a whole line of the log.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (Files.exists(LOG) && Files.readAllLines(LOG).contains(entry)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the desktop was not asked to open " + entry);
    }

    @Test
    public void startShowsTitleAndChapters() {
        // startsWith allows further text after the name in the title.
        assertTrue(m2.getTitle(), m2.getTitle().startsWith("D2 Solution Bank"));
        List<Object> shown = new ArrayList<Object>();
        for (int i = 0; i < m2.list.getModel().getSize(); i++) {
            shown.add(m2.list.getModel().getElementAt(i));
        }
        assertEquals(Arrays.asList("Chapter 1", "Chapter 2", "Chapter 3", "Chapter 4", "Chapter 5", "Chapter 6",
                "Chapter 7", "Review Exercise 1", "Review Exercise 2"), shown);
    }

    @Test
    public void questionNumberTakesOnlyDigits() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Each KEY_TYPED event inserts one character through the filter: '1' and '0' pass,
                // 'x' is refused, which leaves "10".
                for (char c : "1x0".toCharArray()) {
                    m2.nu.dispatchEvent(new KeyEvent(m2.nu, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
                }
            }
        });
        assertEquals("10", m2.nu.getText());
        // Pasting "7a" over the selected "10" is a single replace; the filter refuses the whole
        // text, so the selection stays as it was.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("7a"), null);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                m2.nu.selectAll();
                m2.nu.paste();
            }
        });
        assertEquals("10", m2.nu.getText());
    }

    @Test
    public void linkOpensInBrowser() throws Exception {
        // The link label is found by its text among the content pane's direct children. If none
        // matches, nothing is clicked and assertLogged times out.
        for (final Component c : m2.getContentPane().getComponents()) {
            if (c instanceof JLabel && ((JLabel) c).getText().contains("Updates")) {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
                    }
                });
            }
        }
        assertLogged("http://links.example/updates");
    }

    @Test
    public void goOpensTheSolution() throws Exception {
        File pdf = extracted(m2, "d2_5_d_10.pdf");
        go(m2, "Chapter 5", "D", "10");
        byte[] placeholder;
        // The extracted file has to equal, byte for byte, the resource of the same name bundled
        // under pdfs/.
        try (InputStream in = M2.class.getResourceAsStream("pdfs/d2_5_d_10.pdf")) {
            placeholder = in.readAllBytes();
        }
        assertArrayEquals(placeholder, Files.readAllBytes(pdf.toPath()));
        // The desktop is asked to open the extracted file's absolute path.
        assertLogged(pdf.getAbsolutePath());
        pdf.delete();
    }

    @Test
    public void reviewFixesTheExerciseAndHidesItsField() throws Exception {
        File pdf = extracted(m2, "d2_rev1_a_12.pdf");
        // A null exercise leaves the field untouched, so the "A" checked below comes from
        // selecting the review entry.
        go(m2, "Review Exercise 1", null, "12");
        assertFalse(m2.ex.isVisible());
        assertFalse(m2.exLabel.isVisible());
        assertEquals("A", m2.ex.getText());
        assertTrue(pdf.exists());
        pdf.delete();
        // Selecting an ordinary chapter again has to bring back the exercise field and its label.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                m2.list.setSelectedValue("Chapter 1", false);
            }
        });
        assertTrue(m2.ex.isVisible());
        assertTrue(m2.exLabel.isVisible());
    }

    @Test
    public void failedGoShowsMessageAndWritesNothing() throws Exception {
        File pdf = extracted(m2, "d2_1_a_99.pdf");
        // Chapter 1, exercise A, question 99 has no bundled PDF, so Go! shows a message and
        // extracts nothing.
        String message = messageAfterGo("99");
        assertTrue(message, message.startsWith("doesn't exist"));
        assertFalse(pdf.exists());
        // A folder under the solution's name keeps its PDF from being written.
        File blocked = extracted(m2, "d2_1_a_1.pdf");
        // mkdir succeeds here only because extracted removed any earlier file of that name.
        assertTrue(blocked.mkdir());
        try {
            message = messageAfterGo("1");
            assertTrue(message, message.contains("d2_1_a_1.pdf"));
        } finally {
            blocked.delete();
        }
    }

    /** Presses Go! for Chapter 1, exercise A, question number, and returns the message it shows. */
    String messageAfterGo(String number) throws Exception {
        // Later, not and-wait: doClick returns only once the modal message dialog is closed.
        SwingUtilities.invokeLater(press(m2, "Chapter 1", "A", number));
        final JDialog dialog = shownDialog();
        // The JOptionPane is taken as the dialog's first content component, and its message object
        // is turned into text for the checks.
        String message = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage().toString();
        // Disposing the dialog ends its modal loop, so the doClick queued by invokeLater can
        // return.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.dispose();
            }
        });
        return message;
    }

    static JDialog shownDialog() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                // The first showing JDialog is returned, so any other dialog left open could be
                // picked instead.
                if (w instanceof JDialog && w.isShowing()) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog was shown");
    }

    @Test
    public void closingDeletesExtractedPdfsAndExits() throws Exception {
        File first = extracted(m2, "d2_5_d_10.pdf");
        File second = extracted(m2, "d2_2_f_8.pdf");
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The child runs on the same Java installation and class path as this test, so it loads
        // the same M2 classes and PDF resources.
        Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), M2Test.class.getName())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(child.getInputStream()));
        String line;
        // Reads until the child prints "opened", which means both go calls have returned; an early
        // end of output also stops the loop.
        while ((line = out.readLine()) != null && !line.equals("opened")) {
        }
        assertTrue(first.exists());
        assertTrue(second.exists());
        // Closing the child's input ends its read loop, and the child then posts WINDOW_CLOSING.
        child.getOutputStream().close();
        // Returns false if the child is still running after 30 s.
        assertTrue(child.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, child.exitValue());
        // An exit status of 0 with both files gone shows that closing the window deleted every PDF
        // it had extracted.
        assertFalse(first.exists());
        assertFalse(second.exists());
    }

    /** The child of closingDeletesExtractedPdfsAndExits: opens two solutions, then at the end of its input closes the window. */
    public static void main(String[] args) throws Exception {
        final M2 m2 = start();
        go(m2, "Chapter 5", "D", "10");
        go(m2, "Chapter 2", "F", "8");
        // The parent waits for this exact line before it checks the files.
        System.out.println("opened");
        while (System.in.read() != -1) {
        }
        // The closing event goes through the system event queue like a user's close, so the
        // window's own close handling runs.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(m2, WindowEvent.WINDOW_CLOSING));
    }
}
