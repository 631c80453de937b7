/*
 * Each test opens a fresh window through main and reaches its private widgets and methods by
 * reflection. Widgets are changed and read on the event thread through onEventThread. Runs finish
 * asynchronously, so tests poll a condition until it holds or 30 seconds pass. A run counts as
 * finished when its start/stop button reads "start" again. The closing test launches this class's
 * own main in a child JVM, so that the whole process ending can be observed.
 */
package lanrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListModel;

import org.junit.Test;

/** Drives the real window, opened by main, under Xvfb; every run pings or traces loopback only. */
public class LanraZoMainGUITest {
    /**
     * Expected contents and order of both hostname combo boxes at start; the first entry is also
     * the expected initial selection.
     */
    private static final List<Object> TEST_HOSTS = Arrays.asList("208.67.222.222", "208.67.220.220", "yahoo.com", "google.com",
            "4.2.2.1", "4.2.2.2", "4.2.2.3", "4.2.2.4", "8.8.8.8", "8.8.4.4", "ping.symantec.com");
    /**
     * Text a tab's console must show after its verifier rejects the selected host.
     */
    private static final String NOT_VALID = "Hostname or IP Address entered is not valid.";
    /**
     * Group 1 captures the reply count, which tests read with replaceAll("$1") or pin by replacing
     * the group with a literal such as 3.
     */
    private static final String ROW = "Hostname/IP=127.0.0.1 Latency Count=(\\d+) Min=\\d+ms Max=\\d+ms Avg=\\d+ms";

    private LanraZoMainGUI gui;

    /**
     * The empty task returns only after events already queued on the event thread have run; the
     * newest frame is then taken as the window just opened, since earlier windows in this JVM stay
     * open.
     */
    private static LanraZoMainGUI open() throws Exception {
        LanraZoMainGUI.main(new String[0]);
        EventQueue.invokeAndWait(() -> { });
        Frame[] frames = Frame.getFrames();
        return (LanraZoMainGUI) frames[frames.length - 1];
    }

    /**
     * Blocks until call has run on the event thread; FutureTask.get rethrows its failure wrapped
     * in ExecutionException, so errors in Swing work fail the test.
     */
    private static <T> T onEventThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        EventQueue.invokeAndWait(task);
        return task.get();
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        Field field = LanraZoMainGUI.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(gui);
    }

    private String text(String textArea) throws Exception {
        return onEventThread(() -> this.<JTextArea>field(textArea).getText());
    }

    private void click(String button) throws Exception {
        onEventThread(() -> { this.<AbstractButton>field(button).doClick(); return null; });
    }

    private void select(String comboBox, Object item) throws Exception {
        onEventThread(() -> { this.<JComboBox>field(comboBox).setSelectedItem(item); return null; });
    }

    /**
     * Copies a JList model or, for anything else, a JComboBox model into a list, so both kinds
     * compare with assertEquals.
     */
    private List<Object> items(String listOrComboBox) throws Exception {
        Object widget = field(listOrComboBox);
        ListModel model = widget instanceof JList ? ((JList) widget).getModel() : ((JComboBox) widget).getModel();
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < model.getSize(); i++) {
            items.add(model.getElementAt(i));
        }
        return items;
    }

    /**
     * Checks condition every 50 ms and fails with "timed out" once 30 seconds pass without it
     * holding.
     */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!onEventThread(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    private void waitForStart(String button) throws Exception {
        waitFor(() -> this.<AbstractButton>field(button).getText().equals("start"));
    }

    /**
     * Split with limit -1 keeps trailing empty pieces, so "aXbX" split on "X" gives three pieces
     * and a count of 2; line is a regex, so its dots match any character.
     */
    private static int count(String text, String line) {
        return text.split(line, -1).length - 1;
    }

    @Test
    public void startShowsBothTabsWithTheTestHosts() throws Exception {
        gui = open();
        assertTrue(gui.isVisible());
        JTabbedPane tabs = field("mainJTabbedPane");
        assertEquals("Ping", tabs.getTitleAt(0));
        assertEquals("Traceroute", tabs.getTitleAt(1));
        for (String comboBox : new String[] {"hostnamePingJComboBox", "hostnameTracerouteJComboBox"}) {
            assertEquals(TEST_HOSTS, items(comboBox));
            assertEquals("208.67.222.222", this.<JComboBox>field(comboBox).getSelectedItem());
        }
        assertEquals("", text("consoleOutputPingJTextArea"));
    }

    @Test
    public void badHostInEitherTabIsReportedInItsConsole() throws Exception {
        gui = open();
        // Each row is a tab's hostname box, its console, and the other tab's console, which must
        // stay unchanged.
        String[][] tabs = {{"hostnamePingJComboBox", "consoleOutputPingJTextArea", "consoleOutputTracerouteJTextArea"},
            {"hostnameTracerouteJComboBox", "consoleOutputTracerouteJTextArea", "consoleOutputPingJTextArea"}};
        for (String[] tab : tabs) {
            String otherConsole = text(tab[2]);
            // A valid host must add no message; the invalid one that follows must add it, and only
            // in this tab's console.
            select(tab[0], "localhost");
            assertFalse(text(tab[1]).contains(NOT_VALID));
            select(tab[0], "no such host!");
            assertTrue(text(tab[1]).contains(NOT_VALID));
            assertEquals(otherConsole, text(tab[2]));
        }
    }

    @Test
    public void pingRunFillsLogAndOneResultsRow() throws Exception {
        gui = open();
        select("hostnamePingJComboBox", "127.0.0.1");
        click("setBufferSizeTo1024PingJButton");
        // The count spinner is not set here, so three replies are expected from its initial value.
        click("startStopPingJButton");
        waitForStart("startStopPingJButton");
        assertEquals(3, count(text("logPingJTextArea"), "Reply from 127.0.0.1: bytes=1024 "));
        assertEquals("", text("consoleOutputPingJTextArea"));
        List<Object> rows = items("resultsPingJList");
        assertEquals(1, rows.size());
        // With the count group replaced by 3, the row matches only for exactly three replies.
        assertTrue(rows.get(0).toString(), rows.get(0).toString().matches(ROW.replace("(\\d+)", "3")));
        assertEquals(0, items("resultsTracerouteJList").size());
    }

    @Test
    public void stopEndsThePingRunWithTheRepliesSoFar() throws Exception {
        gui = open();
        select("hostnamePingJComboBox", "127.0.0.1");
        click("countSetTo15PingJButton");
        click("startStopPingJButton");
        // Waits for a first reply, so the stop lands mid-run with at least one reply recorded.
        waitFor(() -> this.<JTextArea>field("consoleOutputPingJTextArea").getText().contains("Reply from"));
        click("startStopPingJButton");
        assertEquals("start", this.<AbstractButton>field("startStopPingJButton").getText());
        // A run started straight after the stop shares none of the stopped run's replies.
        onEventThread(() -> { this.<JSpinner>field("countPingJSpinner").setValue(3); return null; });
        click("startStopPingJButton");
        // Two rows: the stopped run's partial row first, then the new run's three-reply row.
        waitFor(() -> items("resultsPingJList").size() == 2);
        String row = items("resultsPingJList").get(0).toString();
        assertTrue(row, row.matches(ROW));
        // replaceAll reduces the whole row to its count; for example, "Count=7" gives "7".
        int count = Integer.parseInt(row.replaceAll(ROW, "$1"));
        assertTrue(row, count >= 1 && count < 15);
        assertTrue(items("resultsPingJList").toString(), items("resultsPingJList").get(1).toString().matches(ROW.replace("(\\d+)", "3")));
        waitForStart("startStopPingJButton");
        // The log keeps every reply of both runs: the partial count plus three.
        assertEquals(count + 3, count(text("logPingJTextArea"), "Reply from 127.0.0.1"));
    }

    @Test
    public void presetsSetTheSpinners() throws Exception {
        gui = open();
        // Each triple is the preset button, the spinner field and the value it must then hold.
        String[][] presets = {{"countSetTo15PingJButton", "countPingJSpinner", "15"}, {"countSetTo200PingJButton", "countPingJSpinner", "200"},
            {"setBufferSizeTo1024PingJButton", "bufferSizePingJSpinner", "1024"}, {"setBufferSizeTo32PingJButton", "bufferSizePingJSpinner", "32"}};
        for (String[] preset : presets) {
            click(preset[0]);
            assertEquals(Integer.valueOf(preset[2]), this.<JSpinner>field(preset[1]).getValue());
        }
    }

    @Test
    public void enterInThePingHostnameBoxStartsARun() throws Exception {
        gui = open();
        select("hostnamePingJComboBox", "127.0.0.1");
        onEventThread(() -> {
            this.<JSpinner>field("countPingJSpinner").setValue(1);
            Component editor = this.<JComboBox>field("hostnamePingJComboBox").getEditor().getEditorComponent();
            // Sends the Enter press straight to the combo box's editor component, as a keystroke
            // there would arrive.
            editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
            return null;
        });
        waitFor(() -> items("resultsPingJList").size() == 1);
        assertTrue(items("resultsPingJList").get(0).toString().matches(ROW.replace("(\\d+)", "1")));
    }

    @Test
    public void tracerouteHonoursTheResolveToggle() throws Exception {
        gui = open();
        select("hostnameTracerouteJComboBox", "localhost");
        // Selecting in the traceroute box must leave the ping box on its initial host.
        assertEquals("208.67.222.222", this.<JComboBox>field("hostnamePingJComboBox").getSelectedItem());
        for (String hop : new String[] {"\n 1  127.0.0.1  ", "\n 1  localhost (127.0.0.1)  "}) {
            click("tracerouteResolveHostnamesJToggleButton");
            click("startStopTracerouteJButton");
            waitForStart("startStopTracerouteJButton");
            String log = text("logTracerouteJTextArea");
            assertTrue(log, log.contains(hop));
            assertEquals("", text("consoleOutputTracerouteJTextArea"));
            // Clears the log so the second pass cannot match text left by the first.
            onEventThread(() -> { this.<JTextArea>field("logTracerouteJTextArea").setText(""); return null; });
        }
    }

    @Test
    public void replyTimesReduceToMinMaxAvg() throws Exception {
        gui = open();
        // Installs an empty latency list directly, so the summary sees only the lines parsed
        // below.
        Field latencies = LanraZoMainGUI.class.getDeclaredField("_latencyResultsPing");
        latencies.setAccessible(true);
        latencies.set(gui, new LinkedList<Integer>());
        Method extract = LanraZoMainGUI.class.getDeclaredMethod("extractLatencyFromPingLine", String.class);
        extract.setAccessible(true);
        // The timeout line adds no sample and "time<1ms" counts as 1 ms: samples 23 and 1 give
        // Count=2, Min=1, Max=23 and Avg=12 (24/2).
        for (String line : new String[] {"Reply from 127.0.0.1: bytes=32 time=23ms TTL=64", "Request timed out.",
            "Reply from 127.0.0.1: bytes=32 time<1ms TTL=64"}) {
            extract.invoke(gui, line);
        }
        Method summary = LanraZoMainGUI.class.getDeclaredMethod("appendPingLatencyResultsToListMinMaxAvg");
        summary.setAccessible(true);
        summary.invoke(gui);
        assertEquals("Hostname/IP=null Latency Count=2 Min=1ms Max=23ms Avg=12ms", items("resultsPingJList").get(0));
    }

    @Test
    public void closingTheWindowEndsTheProgram() throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // A separate JVM with the same classpath runs this class's main, so an exit caused by
        // closing the window cannot end the test run itself.
        Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), getClass().getName()).inheritIO().start();
        boolean ended = child.waitFor(30, TimeUnit.SECONDS);
        // Kills the child if it is still running before the assertion can fail, so no stray JVM is
        // left behind.
        child.destroyForcibly();
        assertTrue("the program did not end", ended);
        // Exit status 0 is required; ending with any other status fails.
        assertEquals(0, child.exitValue());
    }

    /** Run by closingTheWindowEndsTheProgram in a JVM of its own: opens the window and closes it. */
    public static void main(String[] args) throws Exception {
        LanraZoMainGUI gui = open();
        // Sends WINDOW_CLOSING on the event thread, as the window's close button would.
        EventQueue.invokeAndWait(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING)));
        // The sleep outlasts the parent's 30-second wait, so the child ends in time only if
        // closing the window ends the JVM.
        Thread.sleep(30000);
    }
}
