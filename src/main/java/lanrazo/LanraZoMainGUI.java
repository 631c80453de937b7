/*
 * Builds a two-tab Swing window that runs the system ping or tracert command against a host the
 * user picks or types, and shows each output line as it arrives. On each tab the start/stop button
 * (or Enter in the host box) builds a SwingWorker; its background thread launches the command and
 * reads output lines while a shared run flag stays set. The worker's done() step clears that flag,
 * moves the console text into the log area and resets the button label, which doubles as the run
 * state. Ping lines starting with "Reply from" are parsed into a latency list, which is reduced to
 * one count/min/max/average row in the Results list when the run ends. The constructor must run
 * its setup steps in order: models first, then components, then editor key listeners, then seed
 * hosts.
 */
package lanrazo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.InputVerifier;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.text.JTextComponent;

/**
 * Most fields are written on the event thread when a run starts and read by a worker's background
 * thread, so each run's settings are copied into plain fields before that worker starts.
 */
public class LanraZoMainGUI extends javax.swing.JFrame {
    /**
     * Components for the Ping tab and the Traceroute tab. All are created in initComponents, and
     * the spinners, lists and combo boxes take the models that preInitComponents built before
     * that.
     */
    private javax.swing.JLabel bufferSizePingJLabel;
    private javax.swing.JSpinner bufferSizePingJSpinner;
    private javax.swing.JPanel consoleOutputPingJPanel;
    private javax.swing.JScrollPane consoleOutputPingJScrollPane;
    private javax.swing.JTextArea consoleOutputPingJTextArea;
    private javax.swing.JPanel consoleOutputTracerouteJPanel;
    private javax.swing.JScrollPane consoleOutputTracerouteJScrollPane;
    private javax.swing.JTextArea consoleOutputTracerouteJTextArea;
    private javax.swing.JLabel countPingJLabel;
    private javax.swing.JSpinner countPingJSpinner;
    private javax.swing.JButton countSetTo15PingJButton;
    private javax.swing.JButton countSetTo200PingJButton;
    /**
     * Editable host box for ping; runPingCommand reads its selected item, lower-cased, when a run
     * starts, whether the user picked a seeded entry or typed one.
     */
    private javax.swing.JComboBox hostnamePingJComboBox;
    private javax.swing.JLabel hostnamePingJLabel;
    private javax.swing.JComboBox hostnameTracerouteJComboBox;
    private javax.swing.JLabel hostnameTracerouteJLabel;
    private javax.swing.JPanel logPingJPanel;
    private javax.swing.JScrollPane logPingJScrollPane;
    private javax.swing.JTextArea logPingJTextArea;
    private javax.swing.JPanel logTracerouteJPanel;
    private javax.swing.JScrollPane logTracerouteJScrollPane;
    private javax.swing.JTextArea logTracerouteJTextArea;
    private javax.swing.JTabbedPane mainJTabbedPane;
    private javax.swing.JPanel pingJPanel;
    private javax.swing.JList resultsPingJList;
    private javax.swing.JPanel resultsPingJPanel;
    private javax.swing.JScrollPane resultsPingJScrollPane;
    private javax.swing.JList resultsTracerouteJList;
    private javax.swing.JPanel resultsTracerouteJPanel;
    private javax.swing.JScrollPane resultsTracerouteJScrollPane;
    private javax.swing.JButton setBufferSizeTo1024PingJButton;
    private javax.swing.JButton setBufferSizeTo32PingJButton;
    /**
     * Its label is either start or stop. startStopPingJButtonExecute branches on that text, and
     * the worker's done() sets it back to start, so the label is the run state for this tab.
     */
    private javax.swing.JButton startStopPingJButton;
    private javax.swing.JButton startStopTracerouteJButton;
    private javax.swing.JPanel tracerouteJPanel;
    /**
     * Starts selected; each click copies its selected state into _tracerouteResolveHostnames,
     * which the next traceroute run reads.
     */
    private javax.swing.JToggleButton tracerouteResolveHostnamesJToggleButton;
    
    /**
     * Results model for the ping tab: each ping run that reaches its end adds one summary row.
     * Ping workers also lock on this object so that only one ping run executes its command at a
     * time.
     */
    private DefaultListModel _listPingModel;
    /**
     * Count model with range 1 to 9999 (see preInitComponents); the 15 and 200 buttons write into
     * it directly, and the bound spinner shows the new value.
     */
    private SpinnerModel _countPingSpinnerModel;
    /**
     * Buffer-size model with range 32 to 16384 in steps of 32; the 32 and 1024 buttons write into
     * it directly.
     */
    private SpinnerModel _bufferSizePingSpinnerModel;    
    private DefaultComboBoxModel _hostnamePingComboBoxModel;
    /**
     * Checked by the item listener on the ping host box whenever its selection changes.
     */
    private InputVerifier _hostnamePingInputVerifier;
    
    /**
     * Host of the current or last ping run, lower-cased; also printed at the front of that run's
     * summary row.
     */
    private String _hostnamePing;
    /**
     * A SwingWorker executes only once, so initNewPingWorkerThread replaces this one whenever it
     * is null, finished or cancelled before a new run starts.
     */
    private SwingWorker _workerPing;
    /**
     * Run flag: set true just before the worker is executed and cleared in done(); the output read
     * loop checks it after every line it reads.
     */
    private boolean _canIContinueRunningWorkerPingThread;
    private boolean _pausePingThread;
    /**
     * Process of the most recent ping run, kept so a stop can end it; it stays set after that run
     * ends.
     */
    private Process _processPing;
    /**
     * Count and buffer size are copied from the spinners when the run starts, so moving a spinner
     * during a run does not change the command already launched.
     */
    private int _countPing;
    private int _bufferSizePing;
    /**
     * Latencies in milliseconds for the current ping run; a new list is made at each run's start,
     * filled line by line and then drained into the summary row.
     */
    private List<Integer> _latencyResultsPing;
            
    /**
     * Results model bound to the traceroute list.
     */
    private DefaultListModel _listTracerouteModel;
    /**
     * Built in preInitComponents with the same ranges as the ping count and buffer models.
     */
    private SpinnerModel _countTracerouteSpinnerModel;
    private SpinnerModel _bufferSizeTracerouteSpinnerModel;    
    private DefaultComboBoxModel _hostnameTracerouteComboBoxModel;
    private InputVerifier _hostnameTracerouteInputVerifier;
        
    private String _hostnameTraceroute;
    /**
     * Replaced by initNewTracerouteWorkerThread under the same rule as the ping worker.
     */
    private SwingWorker _workerTraceroute;
    /**
     * Traceroute run flag, set on start and cleared in done(); the tracert read loop checks it
     * after each line.
     */
    private boolean _canIContinueRunningTracerouteWorkerThread;
    private boolean _pauseTracerouteThread;
    /**
     * Most recent tracert process, destroyed when the user stops a run.
     */
    private Process _processTraceroute;
    private int _countTraceroute;
    private int _bufferSizeTraceroute;
    /**
     * Reset to a new empty list at each traceroute run's start.
     */
    private List<Integer> _latencyResultsTraceroute;
    /**
     * True unless the toggle is deselected; when false, runTracerouteCommand adds the -d switch so
     * tracert does not look up names for the hop addresses.
     */
    boolean _tracerouteResolveHostnames;
    
    
    /* Constructor */   
    public LanraZoMainGUI() {        
        // Models must exist before initComponents runs, because it hands them to setModel;
        // JSpinner and JList reject a null model with an exception.
        preInitComponents();
        initComponents();
        
        // Key listeners go on the combo boxes' editor components, which exist only once
        // initComponents has created the boxes.
        postInitComponents(); // GUI events postInit.
        // Seeding runs last so the entries land in models that the combo boxes already display.
        addTestData();
    }
    
    /**
     * Creates every component, binds the prepared models, wires each listener to a private handler
     * method, lays out both tabs with GroupLayout and finally packs the frame.
     */
    private void initComponents() {
        mainJTabbedPane = new javax.swing.JTabbedPane();
        pingJPanel = new javax.swing.JPanel();
        countPingJSpinner = new javax.swing.JSpinner();
        startStopPingJButton = new javax.swing.JButton();
        countPingJLabel = new javax.swing.JLabel();
        hostnamePingJLabel = new javax.swing.JLabel();
        bufferSizePingJLabel = new javax.swing.JLabel();
        bufferSizePingJSpinner = new javax.swing.JSpinner();
        consoleOutputPingJPanel = new javax.swing.JPanel();
        consoleOutputPingJScrollPane = new javax.swing.JScrollPane();
        consoleOutputPingJTextArea = new javax.swing.JTextArea();
        logPingJPanel = new javax.swing.JPanel();
        logPingJScrollPane = new javax.swing.JScrollPane();
        logPingJTextArea = new javax.swing.JTextArea();
        resultsPingJPanel = new javax.swing.JPanel();
        resultsPingJScrollPane = new javax.swing.JScrollPane();
        resultsPingJList = new javax.swing.JList();
        hostnamePingJComboBox = new javax.swing.JComboBox();
        setBufferSizeTo32PingJButton = new javax.swing.JButton();
        setBufferSizeTo1024PingJButton = new javax.swing.JButton();
        countSetTo15PingJButton = new javax.swing.JButton();
        countSetTo200PingJButton = new javax.swing.JButton();
        tracerouteJPanel = new javax.swing.JPanel();
        startStopTracerouteJButton = new javax.swing.JButton();
        hostnameTracerouteJLabel = new javax.swing.JLabel();
        consoleOutputTracerouteJPanel = new javax.swing.JPanel();
        consoleOutputTracerouteJScrollPane = new javax.swing.JScrollPane();
        consoleOutputTracerouteJTextArea = new javax.swing.JTextArea();
        logTracerouteJPanel = new javax.swing.JPanel();
        logTracerouteJScrollPane = new javax.swing.JScrollPane();
        logTracerouteJTextArea = new javax.swing.JTextArea();
        resultsTracerouteJPanel = new javax.swing.JPanel();
        resultsTracerouteJScrollPane = new javax.swing.JScrollPane();
        resultsTracerouteJList = new javax.swing.JList();
        hostnameTracerouteJComboBox = new javax.swing.JComboBox();
        tracerouteResolveHostnamesJToggleButton = new javax.swing.JToggleButton();

        // EXIT_ON_CLOSE ends the JVM when the user closes the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Routes the windowClosed event to formWindowClosed, which cancels both workers before
        // exiting.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        mainJTabbedPane.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N

        countPingJSpinner.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // Uses the count model made in preInitComponents, so the preset buttons, which write to
        // the model, and this spinner stay in step.
        countPingJSpinner.setModel(_countPingSpinnerModel);
        countPingJSpinner.setMaximumSize(new java.awt.Dimension(80, 15));
        countPingJSpinner.setMinimumSize(new java.awt.Dimension(80, 15));
        countPingJSpinner.setPreferredSize(new java.awt.Dimension(80, 15));

        startStopPingJButton.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        startStopPingJButton.setText("start");
        // Clicks and the Enter key in the host box both end up in startStopPingJButtonExecute, so
        // the two share one start/stop path.
        startStopPingJButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startStopPingJButtonActionPerformed(evt);
            }
        });

        countPingJLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        countPingJLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        countPingJLabel.setText("count");
        countPingJLabel.setIconTextGap(0);
        countPingJLabel.setMaximumSize(new java.awt.Dimension(15, 15));
        countPingJLabel.setMinimumSize(new java.awt.Dimension(15, 15));
        countPingJLabel.setPreferredSize(new java.awt.Dimension(15, 15));

        hostnamePingJLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        hostnamePingJLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        hostnamePingJLabel.setText("hostname");
        hostnamePingJLabel.setIconTextGap(0);
        hostnamePingJLabel.setMaximumSize(new java.awt.Dimension(15, 15));
        hostnamePingJLabel.setMinimumSize(new java.awt.Dimension(15, 15));
        hostnamePingJLabel.setPreferredSize(new java.awt.Dimension(15, 15));

        bufferSizePingJLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        bufferSizePingJLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        bufferSizePingJLabel.setText("buffer size");
        bufferSizePingJLabel.setIconTextGap(0);
        bufferSizePingJLabel.setMaximumSize(new java.awt.Dimension(15, 15));
        bufferSizePingJLabel.setMinimumSize(new java.awt.Dimension(15, 15));
        bufferSizePingJLabel.setPreferredSize(new java.awt.Dimension(15, 15));

        bufferSizePingJSpinner.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        bufferSizePingJSpinner.setModel(_bufferSizePingSpinnerModel);
        bufferSizePingJSpinner.setMaximumSize(new java.awt.Dimension(80, 15));
        bufferSizePingJSpinner.setMinimumSize(new java.awt.Dimension(80, 15));
        bufferSizePingJSpinner.setPreferredSize(new java.awt.Dimension(80, 15));

        // Titled borders name the three areas of each tab: live console output, the log of
        // finished runs, and the results rows.
        consoleOutputPingJPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Console Output", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 10))); // NOI18N

        consoleOutputPingJTextArea.setColumns(20);
        consoleOutputPingJTextArea.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        consoleOutputPingJTextArea.setRows(5);
        consoleOutputPingJScrollPane.setViewportView(consoleOutputPingJTextArea);

        javax.swing.GroupLayout consoleOutputPingJPanelLayout = new javax.swing.GroupLayout(consoleOutputPingJPanel);
        consoleOutputPingJPanel.setLayout(consoleOutputPingJPanelLayout);
        consoleOutputPingJPanelLayout.setHorizontalGroup(
            consoleOutputPingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(consoleOutputPingJScrollPane)
        );
        consoleOutputPingJPanelLayout.setVerticalGroup(
            consoleOutputPingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(consoleOutputPingJScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
        );

        logPingJPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Log", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 10))); // NOI18N

        logPingJTextArea.setColumns(20);
        logPingJTextArea.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        logPingJTextArea.setRows(5);
        logPingJScrollPane.setViewportView(logPingJTextArea);

        javax.swing.GroupLayout logPingJPanelLayout = new javax.swing.GroupLayout(logPingJPanel);
        logPingJPanel.setLayout(logPingJPanelLayout);
        logPingJPanelLayout.setHorizontalGroup(
            logPingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(logPingJScrollPane, javax.swing.GroupLayout.Alignment.TRAILING)
        );
        logPingJPanelLayout.setVerticalGroup(
            logPingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(logPingJScrollPane)
        );

        resultsPingJPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Results", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 10))); // NOI18N

        resultsPingJList.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // Binds the results model filled by appendPingLatencyResultsToListMinMaxAvg; drag is
        // enabled so selected rows can be dragged out of the list.
        resultsPingJList.setModel(_listPingModel);
        resultsPingJList.setDragEnabled(true);
        resultsPingJScrollPane.setViewportView(resultsPingJList);

        javax.swing.GroupLayout resultsPingJPanelLayout = new javax.swing.GroupLayout(resultsPingJPanel);
        resultsPingJPanel.setLayout(resultsPingJPanelLayout);
        resultsPingJPanelLayout.setHorizontalGroup(
            resultsPingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(resultsPingJScrollPane)
        );
        resultsPingJPanelLayout.setVerticalGroup(
            resultsPingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(resultsPingJScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 159, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Editable so any host can be typed in, not just the seeded ones; the verifier attached
        // next is the same one the item listener checks.
        hostnamePingJComboBox.setEditable(true);
        hostnamePingJComboBox.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        hostnamePingJComboBox.setModel(_hostnamePingComboBoxModel);
        hostnamePingJComboBox.setInputVerifier(_hostnamePingInputVerifier);
        // A combo box fires an item event for the entry being deselected and another for the one
        // being selected, so the host check runs on each of them.
        hostnamePingJComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                hostnamePingJComboBoxItemStateChanged(evt);
            }
        });

        setBufferSizeTo32PingJButton.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        setBufferSizeTo32PingJButton.setText("32");
        setBufferSizeTo32PingJButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        setBufferSizeTo32PingJButton.setMaximumSize(new java.awt.Dimension(80, 15));
        setBufferSizeTo32PingJButton.setMinimumSize(new java.awt.Dimension(41, 15));
        setBufferSizeTo32PingJButton.setPreferredSize(new java.awt.Dimension(41, 15));
        setBufferSizeTo32PingJButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setBufferSizeTo32PingJButtonActionPerformed(evt);
            }
        });

        setBufferSizeTo1024PingJButton.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        setBufferSizeTo1024PingJButton.setText("1024");
        setBufferSizeTo1024PingJButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        setBufferSizeTo1024PingJButton.setMaximumSize(new java.awt.Dimension(80, 15));
        setBufferSizeTo1024PingJButton.setMinimumSize(new java.awt.Dimension(41, 15));
        setBufferSizeTo1024PingJButton.setPreferredSize(new java.awt.Dimension(41, 15));
        setBufferSizeTo1024PingJButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setBufferSizeTo1024PingJButtonActionPerformed(evt);
            }
        });

        countSetTo15PingJButton.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        countSetTo15PingJButton.setText("15");
        countSetTo15PingJButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        countSetTo15PingJButton.setMaximumSize(new java.awt.Dimension(80, 15));
        countSetTo15PingJButton.setMinimumSize(new java.awt.Dimension(41, 15));
        countSetTo15PingJButton.setPreferredSize(new java.awt.Dimension(41, 15));
        countSetTo15PingJButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                countSetTo15PingJButtonActionPerformed(evt);
            }
        });

        countSetTo200PingJButton.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        countSetTo200PingJButton.setText("200");
        countSetTo200PingJButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        countSetTo200PingJButton.setMaximumSize(new java.awt.Dimension(80, 15));
        countSetTo200PingJButton.setMinimumSize(new java.awt.Dimension(41, 15));
        countSetTo200PingJButton.setPreferredSize(new java.awt.Dimension(41, 15));
        countSetTo200PingJButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                countSetTo200PingJButtonActionPerformed(evt);
            }
        });

        // Ping tab horizontally: the results panel spans the full width; above it, the host label
        // and box with the console panel below them sit beside the count, buffer and start
        // controls with the log panel below those.
        javax.swing.GroupLayout pingJPanelLayout = new javax.swing.GroupLayout(pingJPanel);
        pingJPanel.setLayout(pingJPanelLayout);
        pingJPanelLayout.setHorizontalGroup(
            pingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(resultsPingJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pingJPanelLayout.createSequentialGroup()
                .addGroup(pingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pingJPanelLayout.createSequentialGroup()
                        .addComponent(hostnamePingJLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 45, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hostnamePingJComboBox, 0, 207, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(countPingJLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(consoleOutputPingJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(logPingJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(pingJPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addGroup(pingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(countPingJSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(pingJPanelLayout.createSequentialGroup()
                                .addComponent(countSetTo15PingJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 0, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(countSetTo200PingJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, 0)
                        .addComponent(bufferSizePingJLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 0, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGroup(pingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(bufferSizePingJSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(pingJPanelLayout.createSequentialGroup()
                                .addComponent(setBufferSizeTo32PingJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(setBufferSizeTo1024PingJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(startStopPingJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 9, Short.MAX_VALUE))))
        );
        // Vertically: one row of the main controls, a row of 13-pixel preset buttons, then console
        // and log side by side sharing the stretchable height, then the results panel and an
        // 18-pixel bottom gap.
        pingJPanelLayout.setVerticalGroup(
            pingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pingJPanelLayout.createSequentialGroup()
                .addGroup(pingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(startStopPingJButton)
                    .addComponent(countPingJLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(countPingJSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hostnamePingJLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(bufferSizePingJLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(bufferSizePingJSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hostnamePingJComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(countSetTo15PingJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(countSetTo200PingJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(setBufferSizeTo32PingJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(setBufferSizeTo1024PingJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pingJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(consoleOutputPingJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(logPingJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resultsPingJPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18))
        );

        // The Ping tab comes first, so it is the tab shown when the window opens.
        mainJTabbedPane.addTab("Ping", pingJPanel);

        startStopTracerouteJButton.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        startStopTracerouteJButton.setText("start");
        // Forwards to startStopTracerouteJButtonExecute, the path that the Enter key in the
        // traceroute host box also takes.
        startStopTracerouteJButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startStopTracerouteJButtonActionPerformed(evt);
            }
        });

        hostnameTracerouteJLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        hostnameTracerouteJLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        hostnameTracerouteJLabel.setText("hostname");
        hostnameTracerouteJLabel.setIconTextGap(0);
        hostnameTracerouteJLabel.setMaximumSize(new java.awt.Dimension(15, 15));
        hostnameTracerouteJLabel.setMinimumSize(new java.awt.Dimension(15, 15));
        hostnameTracerouteJLabel.setPreferredSize(new java.awt.Dimension(15, 15));

        consoleOutputTracerouteJPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Console Output", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 10))); // NOI18N

        consoleOutputTracerouteJTextArea.setColumns(20);
        consoleOutputTracerouteJTextArea.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        consoleOutputTracerouteJTextArea.setRows(5);
        consoleOutputTracerouteJScrollPane.setViewportView(consoleOutputTracerouteJTextArea);

        javax.swing.GroupLayout consoleOutputTracerouteJPanelLayout = new javax.swing.GroupLayout(consoleOutputTracerouteJPanel);
        consoleOutputTracerouteJPanel.setLayout(consoleOutputTracerouteJPanelLayout);
        consoleOutputTracerouteJPanelLayout.setHorizontalGroup(
            consoleOutputTracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(consoleOutputTracerouteJScrollPane)
        );
        consoleOutputTracerouteJPanelLayout.setVerticalGroup(
            consoleOutputTracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(consoleOutputTracerouteJScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
        );

        logTracerouteJPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Log", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 10))); // NOI18N

        logTracerouteJTextArea.setColumns(20);
        logTracerouteJTextArea.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        logTracerouteJTextArea.setRows(5);
        logTracerouteJScrollPane.setViewportView(logTracerouteJTextArea);

        javax.swing.GroupLayout logTracerouteJPanelLayout = new javax.swing.GroupLayout(logTracerouteJPanel);
        logTracerouteJPanel.setLayout(logTracerouteJPanelLayout);
        logTracerouteJPanelLayout.setHorizontalGroup(
            logTracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(logTracerouteJScrollPane, javax.swing.GroupLayout.Alignment.TRAILING)
        );
        logTracerouteJPanelLayout.setVerticalGroup(
            logTracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(logTracerouteJScrollPane)
        );

        resultsTracerouteJPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Results", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 10))); // NOI18N

        resultsTracerouteJList.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // Bound to the traceroute results model; no shown code adds rows to it.
        resultsTracerouteJList.setModel(_listTracerouteModel);
        resultsTracerouteJList.setDragEnabled(true);
        resultsTracerouteJScrollPane.setViewportView(resultsTracerouteJList);

        javax.swing.GroupLayout resultsTracerouteJPanelLayout = new javax.swing.GroupLayout(resultsTracerouteJPanel);
        resultsTracerouteJPanel.setLayout(resultsTracerouteJPanelLayout);
        resultsTracerouteJPanelLayout.setHorizontalGroup(
            resultsTracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(resultsTracerouteJScrollPane)
        );
        resultsTracerouteJPanelLayout.setVerticalGroup(
            resultsTracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(resultsTracerouteJScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 159, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Editable host box for traceroute, checked by its own verifier instance.
        hostnameTracerouteJComboBox.setEditable(true);
        hostnameTracerouteJComboBox.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        hostnameTracerouteJComboBox.setModel(_hostnameTracerouteComboBoxModel);
        hostnameTracerouteJComboBox.setInputVerifier(_hostnameTracerouteInputVerifier);
        hostnameTracerouteJComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                hostnameTracerouteJComboBoxItemStateChanged(evt);
            }
        });

        tracerouteResolveHostnamesJToggleButton.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // Starts selected, matching the true default that preInitComponents gives
        // _tracerouteResolveHostnames.
        tracerouteResolveHostnamesJToggleButton.setSelected(true);
        tracerouteResolveHostnamesJToggleButton.setText("resolve hostnames on");
        tracerouteResolveHostnamesJToggleButton.setActionCommand("tracerouteResolveHostnamesToggleButton");
        tracerouteResolveHostnamesJToggleButton.setMaximumSize(new java.awt.Dimension(51, 21));
        tracerouteResolveHostnamesJToggleButton.setMinimumSize(new java.awt.Dimension(51, 21));
        tracerouteResolveHostnamesJToggleButton.setPreferredSize(new java.awt.Dimension(51, 21));
        // Each click reads the new selected state in toggleResolveHostnamesJButtonExecute.
        tracerouteResolveHostnamesJToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tracerouteResolveHostnamesJToggleButtonActionPerformed(evt);
            }
        });

        // Traceroute tab: host label and box over the console panel on the left, the resolve
        // toggle and start button over the log panel on the right, and the results panel across
        // the bottom.
        javax.swing.GroupLayout tracerouteJPanelLayout = new javax.swing.GroupLayout(tracerouteJPanel);
        tracerouteJPanel.setLayout(tracerouteJPanelLayout);
        tracerouteJPanelLayout.setHorizontalGroup(
            tracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(resultsTracerouteJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, tracerouteJPanelLayout.createSequentialGroup()
                .addGroup(tracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(consoleOutputTracerouteJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(tracerouteJPanelLayout.createSequentialGroup()
                        .addComponent(hostnameTracerouteJLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 45, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hostnameTracerouteJComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 215, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(tracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(logTracerouteJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(tracerouteJPanelLayout.createSequentialGroup()
                        .addGap(64, 64, 64)
                        .addComponent(tracerouteResolveHostnamesJToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(startStopTracerouteJButton, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        tracerouteJPanelLayout.setVerticalGroup(
            tracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tracerouteJPanelLayout.createSequentialGroup()
                .addGroup(tracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(startStopTracerouteJButton)
                    .addComponent(hostnameTracerouteJLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hostnameTracerouteJComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(tracerouteResolveHostnamesJToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(24, 24, 24)
                .addGroup(tracerouteJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(consoleOutputTracerouteJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(logTracerouteJPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resultsTracerouteJPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18))
        );

        mainJTabbedPane.addTab("Traceroute", tracerouteJPanel);

        // The tabbed pane fills the whole content pane in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainJTabbedPane, javax.swing.GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainJTabbedPane)
        );

        mainJTabbedPane.getAccessibleContext().setAccessibleName("Ping");

        // Sizes the frame from the preferred sizes set above.
        pack();
    }

    private void startStopPingJButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_startStopPingJButtonActionPerformed
        // Shared entry point, also used by the Enter key handler.
        startStopPingJButtonExecute();
    }//GEN-LAST:event_startStopPingJButtonActionPerformed

    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        // Both workers are cancelled before the JVM exits; cancelling also runs their done()
        // steps.
        _workerPing.cancel(true);
        _workerTraceroute.cancel(true);
        System.exit(0);
    }//GEN-LAST:event_formWindowClosed

    private void hostnamePingJComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_hostnamePingJComboBoxItemStateChanged
        // verifyHostname...
        if (!_hostnamePingInputVerifier.verify(hostnamePingJComboBox)) {
            // The editable combo box's editor component is treated as a text component; focusing
            // it and selecting all its text lets the user type over the rejected entry at once.
            JTextComponent editor = (JTextComponent) hostnamePingJComboBox.getEditor().getEditorComponent();
            editor.requestFocus();
            editor.selectAll();
            // The warning goes to the ping console area, so it also moves to the log when the next
            // run finishes.
            addMsgNewLinePing("Hostname or IP Address entered is not valid.");
        }
    }//GEN-LAST:event_hostnamePingJComboBoxItemStateChanged

    private void countSetTo15PingJButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_countSetTo15PingJButtonActionPerformed
        // Sets the model directly; the bound spinner shows 15 and the next run uses it.
        _countPingSpinnerModel.setValue(15);
    }//GEN-LAST:event_countSetTo15PingJButtonActionPerformed

    private void countSetTo200PingJButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_countSetTo200PingJButtonActionPerformed
        _countPingSpinnerModel.setValue(200);
    }//GEN-LAST:event_countSetTo200PingJButtonActionPerformed

    private void setBufferSizeTo32PingJButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_setBufferSizeTo32PingJButtonActionPerformed
        // 32 is the model's minimum; 1024 (next handler) is a multiple of the 32-byte step, so the
        // arrows move on from it evenly.
        _bufferSizePingSpinnerModel.setValue(32);
    }//GEN-LAST:event_setBufferSizeTo32PingJButtonActionPerformed

    private void setBufferSizeTo1024PingJButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_setBufferSizeTo1024PingJButtonActionPerformed
        _bufferSizePingSpinnerModel.setValue(1024);
    }//GEN-LAST:event_setBufferSizeTo1024PingJButtonActionPerformed

    private void startStopTracerouteJButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_startStopTracerouteJButtonActionPerformed
        // Forwards to the shared traceroute start/stop path.
        startStopTracerouteJButtonExecute();
    }//GEN-LAST:event_startStopTracerouteJButtonActionPerformed

    private void hostnameTracerouteJComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_hostnameTracerouteJComboBoxItemStateChanged
        // verifyHostname...
        if (!_hostnameTracerouteInputVerifier.verify(hostnameTracerouteJComboBox)) {
            // Same recovery as on the ping tab: focus the editor, select its text and log the
            // warning to the traceroute console.
            JTextComponent editor = (JTextComponent) hostnameTracerouteJComboBox.getEditor().getEditorComponent();
            editor.requestFocus();
            editor.selectAll();
            addMsgNewLineTraceroute("Hostname or IP Address entered is not valid.");
        }
    }//GEN-LAST:event_hostnameTracerouteJComboBoxItemStateChanged

    private void tracerouteResolveHostnamesJToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tracerouteResolveHostnamesJToggleButtonActionPerformed
        // Copies the toggle's new state into the field read by the next traceroute run.
        toggleResolveHostnamesJButtonExecute();
    }//GEN-LAST:event_tracerouteResolveHostnamesJToggleButtonActionPerformed

    private void hostnamePingJComboBoxKeyPressed(KeyEvent evt) {
        // getKeyChar gives '\n' for Enter; the character is also printed to standard output.
        final char character = evt.getKeyChar();
        System.out.println(character);

        // Deferring to a later turn of the event queue lets the current key event finish first,
        // including the editor's own Enter handling, before the selected item is read by a new
        // run.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Enter acts like a click on start/stop, so pressing it during a run stops that
                // run; other keys do nothing here.
                if (character == '\n') {
                    startStopPingJButtonExecute();
                }
            }
        });
    }

    private void hostnameTracerouteJComboBoxKeyPressed(KeyEvent evt) {
        // Same Enter handling as the ping host box, for the traceroute tab.
        final char character = evt.getKeyChar();
        System.out.println(character);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (character == '\n') {
                    startStopTracerouteJButtonExecute();
                }
            }
        });
    }

    /* private methods. */
    // thread execution.
    private void runPingCommand() {
        // Runs on the worker thread. The host is lower-cased here, so the summary row shows the
        // lower-cased form even when the user typed capitals.
        _hostnamePing = hostnamePingJComboBox.getSelectedItem().toString().toLowerCase();
        // SpinnerNumberModel built from int arguments yields Integer values, which is what these
        // casts rely on.
        _countPing = (Integer) countPingJSpinner.getValue();
        _bufferSizePing = (Integer) bufferSizePingJSpinner.getValue();
        // A fresh list per run keeps latencies from an earlier run out of this run's summary.
        _latencyResultsPing = new LinkedList<Integer>();

        try {
            // Windows ping reads -n as the number of echo requests and -l as the payload size in
            // bytes; with count 3 and buffer 32 the command is ping host -n 3 -l 32.
            Runtime runtime = Runtime.getRuntime();
            // arguments are passed separately so the hostname is never parsed by a shell.
            Process proc = runtime.exec(new String[] {"ping", _hostnamePing, "-n", String.valueOf(_countPing), "-l", String.valueOf(_bufferSizePing)});
            // Stored in a field so that a stop from the event thread can destroy this process.
            _processPing = proc;
            // Only standard output is read, decoded with the platform's default charset.
            BufferedReader input = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            // readLine blocks until ping prints a full line, so lines show up one by one as each
            // reply arrives.
            String line = null;
            // The stop flag is tested only after readLine returns, so a line read after a stop is
            // not shown. A stop also ends the process, and the loop ends when its output closes.
            while (((line = input.readLine()) != null) && (_canIContinueRunningWorkerPingThread)) {
                // Each line is both shown in the console area and scanned for a latency value.
                addMsgNewLinePing(line);
                extractLatencyFromPingLine(line);
            }

            // Runs after a normal finish and also after a stop ends the loop, so a stopped run
            // still adds a row built from the replies seen so far.
            appendPingLatencyResultsToListMinMaxAvg();
        } catch (Exception e) {
            // On failure the exception text goes to the console area; no summary row is added
            // because the append call sits inside the try block.
            System.out.println(e.toString());
            e.printStackTrace();
            addMsgNewLinePing(e.toString());
        }
    }

    private void runTracerouteCommand() {
        // Read on the worker thread when the run starts, like the ping host.
        _hostnameTraceroute = hostnameTracerouteJComboBox.getSelectedItem().toString().toLowerCase();
        _latencyResultsTraceroute = new LinkedList<Integer>();
        // Stays empty unless resolution is turned off; the empty value picks the two-element
        // command below.
        String resolveHostnameSwitch = "";
        if (!_tracerouteResolveHostnames) {
            // tracert's -d switch leaves hop addresses as numbers instead of looking up their
            // names.
            resolveHostnameSwitch = "-d";
        }

        try {
            Runtime runtime = Runtime.getRuntime();
            // arguments are passed separately so the hostname is never parsed by a shell.
            String[] command = resolveHostnameSwitch.isEmpty()
                    ? new String[] {"tracert", _hostnameTraceroute}
                    : new String[] {"tracert", resolveHostnameSwitch, _hostnameTraceroute};
            // For host h with resolution off the command is tracert -d h; with it on, tracert h.
            Process proc = runtime.exec(command);
            _processTraceroute = proc;
            BufferedReader input = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            String line = null;
            // Same loop rule as ping: the run flag is checked after each line is read, and a
            // destroyed process closes the stream, which ends the loop.
            while (((line = input.readLine()) != null) && (_canIContinueRunningTracerouteWorkerThread)) {
                addMsgNewLineTraceroute(line);
                // Called for every line, but its body is empty, so traceroute runs add nothing to
                // the results list.
                extractLatencyFromTracerouteLine(line);
            }
        } catch (Exception e) {
            // The exception text is printed and also shown in the traceroute console area.
            System.out.println(e.toString());
            e.printStackTrace();
            addMsgNewLineTraceroute(e.toString());
        }
    }

    // Worker threads.
    private void initNewPingWorkerThread() {
        // A new worker is built only when there is none yet or the last one is finished or
        // cancelled; cancel marks a worker done, so the start after a stop builds a fresh one.
        if (_workerPing == null || _workerPing.isDone() || _workerPing.isCancelled()) {
            // The anonymous worker calls back into this frame's fields and methods, so all runs
            // share the same state.
            _workerPing = new SwingWorker<int[], Void>() {

                @Override
                public int[] doInBackground() {
                    // The returned array is not read by done().
                    final int[] results = new int[2];
                    // A run started right after a stop waits here until the stopped run has added
                    // its Results row, so it never shares that run's latency list.
                    synchronized (_listPingModel) {
                        // Holding the lock for the whole command keeps two ping runs from writing
                        // to _latencyResultsPing or the results list at the same moment.
                        runPingCommand();
                    }
                    return results;
                }

                @Override
                public void done() {
                    // done() runs on the event thread after a normal finish and also right after a
                    // cancel. Clearing the flag here keeps a cancelled run's read loop from showing
                    // more lines.
                    _canIContinueRunningWorkerPingThread = false;
                    // Moving the console text into the log leaves the console empty for the next
                    // run; together with the label reset this is what returns the tab to its idle
                    // state.
                    moveConsoleOutputToLogPing();
                    startStopPingJButton.setText("start");
                    // Only asks the JVM to collect garbage; it does not block until memory is
                    // freed.
                    System.gc();
                }
            };
        }
    }

    private void initNewTracerouteWorkerThread() {
        // Same creation rule as the ping worker: reuse is impossible once a SwingWorker has run.
        if (_workerTraceroute == null || _workerTraceroute.isDone() || _workerTraceroute.isCancelled()) {
            _workerTraceroute = new SwingWorker<int[], Void>() {

                @Override
                public int[] doInBackground() {
                    final int[] results = new int[2];
                    // Runs the whole tracert command on the worker thread; done() handles cleanup
                    // as for ping.
                    runTracerouteCommand();
                    return results;
                }

                @Override
                public void done() {
                    // Clearing the flag here stops a cancelled run's read loop after its next
                    // line, as in the ping worker.
                    _canIContinueRunningTracerouteWorkerThread = false;
                    moveConsoleOutputToLogTraceroute();
                    startStopTracerouteJButton.setText("start");
                    System.gc();
                }
            };
        }
    }

    // String Parser Helpers.
    private void extractLatencyFromPingLine(String line) {
        // Only reply lines are parsed; timeout, header and statistics lines are skipped, so a run
        // with no replies leaves the list empty.
        if (line.startsWith("Reply from")) {
            // An optional "<" followed by digits and "ms"; "bytes=32" does not match because it
            // has no ms suffix, so the first match is the time field.
            Pattern p1 = Pattern.compile("<?\\d+ms");
            Matcher match1 = p1.matcher(line);
            if (match1.find()) {
                int beginIndex = 0;
                // A "<" means the reply took less than the shown value; the code skips that one
                // character and records the bound itself.
                if (match1.group(0).startsWith("<")) {
                    beginIndex = 1;
                }
                // Drops the leading "<" if present and the trailing "ms": for "time=14ms" the
                // match is "14ms" and the result 14; for "time<1ms" the match is "<1ms" and the
                // result 1.
                CharSequence latency = match1.group(0).subSequence(beginIndex, match1.group(0).length() - 2);
                _latencyResultsPing.add(Integer.parseInt(latency.toString()));
            }
        }
    }

    /**
     * Receives every traceroute output line and leaves everything unchanged.
     */
    private void extractLatencyFromTracerouteLine(String line) {
        // is there any latency in traceroute?
    }

    /**
     * Drains the latency list into one results row per reply, for example "Latency=14ms"; the list
     * is empty afterwards.
     */
    private void appendPingLatencyResultsToListOneByOne() {
        while (!_latencyResultsPing.isEmpty()) {
            _listPingModel.addElement("Latency=" + _latencyResultsPing.get(0) + "ms");
            _latencyResultsPing.remove(0);
        }
    }

    private void appendPingLatencyResultsToListMinMaxAvg() {
        // Zero stands for "not yet set": min takes the first value it sees, and max starts from 0
        // and rises. If no replies were recorded, every figure stays 0.
        Integer min = 0;
        Integer max = 0;
        Integer avg = 0;
        Integer count = 0;
        Integer total = 0;

        // Reads and removes the head element each pass, so the latency list is empty when the loop
        // ends.
        while (!_latencyResultsPing.isEmpty()) {
            // min
            if (min == 0) {
                // The first value becomes min. Later values replace it only when smaller; a 0ms
                // reading would reset min to the next value seen.
                min = _latencyResultsPing.get(0);
            } else if (min > _latencyResultsPing.get(0)) {
                min = _latencyResultsPing.get(0);
            }
            // max
            if (min == 0) {
                // Only reached while min is still 0, that is, while no nonzero value has come in
                // yet.
                max = _latencyResultsPing.get(0);
            }
            // With latencies 14, 12, 20 in order: min goes 14 then 12, max goes 14 then 20, total
            // 46, count 3.
            if (max < _latencyResultsPing.get(0)) {
                max = _latencyResultsPing.get(0);
            }
            // total avg.
            total += _latencyResultsPing.get(0);
            // Removing the head of a LinkedList is cheap, so draining one element at a time costs
            // linear time overall.
            _latencyResultsPing.remove(0);
            count++;
        }
        // avg
        if (count != 0) {
            // Integer division truncates: the 14, 12, 20 example gives 46 / 3 = 15. The count
            // guard prevents dividing by zero when no replies were parsed.
            avg = total / count;
        }
        // Example row: Hostname/IP=h Latency Count=3 Min=12ms Max=20ms Avg=15ms.
        _listPingModel.addElement("Hostname/IP=" + _hostnamePing + " Latency Count=" + count + " " + "Min=" + min + "ms " + "Max=" + max + "ms " + "Avg=" + avg + "ms");
    }

    /* Other */
    // Execution Methods.
    private void startStopPingJButtonExecute() {
        // The button label is the run state, so a click while it reads start begins a run, and a
        // click while it reads stop ends one.
        if (startStopPingJButton.getText().equalsIgnoreCase("start")) {
            // Execute.
            initNewPingWorkerThread();
            // Switching the label before execute means a quick second click is seen as a stop, not
            // as a second start.
            startStopPingJButton.setText("stop");
            // The flag is set before execute so the background thread reads true when it reaches
            // the read loop; execute hands the task to an executor, which makes this earlier write
            // visible to it.
            _canIContinueRunningWorkerPingThread = true;
            _pausePingThread = false;
            try {
                // execute queues doInBackground on SwingWorker's thread pool and returns at once,
                // leaving the event thread free to keep the window responsive.
                _workerPing.execute();
            } catch (Exception e) {
                System.out.println(e.toString());
                e.printStackTrace();
            }
        } else if (startStopPingJButton.getText().equalsIgnoreCase("stop")) {
            startStopPingJButton.setText("start");
            // cancel(true) makes done() run, and done() clears the flag the read loop checks. The
            // button text is reset here so a second click starts a new run instead of cancelling
            // again. Ending the process closes its output, so the read loop ends at once.
            _workerPing.cancel(true);
            // Null until the first ping process has been started, so a stop before any launch has
            // no process to end.
            if (_processPing != null) {
                _processPing.destroy();
            }
        }
    }

    /**
     * Same start/stop flow as the ping tab, using the traceroute worker, flag, process and button.
     */
    private void startStopTracerouteJButtonExecute() {
        if (startStopTracerouteJButton.getText().equalsIgnoreCase("start")) {
            // Execute.
            initNewTracerouteWorkerThread();
            startStopTracerouteJButton.setText("stop");
            _canIContinueRunningTracerouteWorkerThread = true;
            _pauseTracerouteThread = false;
            try {
                _workerTraceroute.execute();
            } catch (Exception e) {
                System.out.println(e.toString());
                e.printStackTrace();
            }
        } else if (startStopTracerouteJButton.getText().equalsIgnoreCase("stop")) {
            startStopTracerouteJButton.setText("start");
            // cancel(true) makes done() run, and done() clears the loop flag and moves the console
            // text to the log; destroying the process then closes tracert's output so the read
            // loop returns.
            _workerTraceroute.cancel(true);
            if (_processTraceroute != null) {
                _processTraceroute.destroy();
            }
        }
    }

    /**
     * The field is set to match the button's selected state after each click; a change during a
     * run affects only the next run.
     */
    private void toggleResolveHostnamesJButtonExecute() {
        if (tracerouteResolveHostnamesJToggleButton.isSelected()) {
            System.out.println("tracerouteResolveHostnamesJToggleButton is Selected...");
            _tracerouteResolveHostnames = true;
        } else if (!tracerouteResolveHostnamesJToggleButton.isSelected()) {
            System.out.println("tracerouteResolveHostnamesJToggleButton is Deselected...");
            _tracerouteResolveHostnames = false;
        } else {
            System.out.println("Error setting tracerouteResolveHostnames to True or False....");
        }

    }

    // Console / Log Output Methods.
    protected void addMsgNewLinePing(String message) {
        // Each call adds one line and moves the caret to the end of the document, which keeps the
        // newest line in view.
        consoleOutputPingJTextArea.append(message + "\n");
        consoleOutputPingJTextArea.setCaretPosition(consoleOutputPingJTextArea.getDocument().getLength());
    }

    protected void addMsgPing(String message) {
        // Like addMsgNewLinePing but without a line break, so the next text continues on the same
        // line.
        consoleOutputPingJTextArea.append(message);
        consoleOutputPingJTextArea.setCaretPosition(consoleOutputPingJTextArea.getDocument().getLength());
    }

    protected void moveConsoleOutputToLogPing() {
        // Copies the whole console text to the log and then clears the console; done() calls this,
        // so every run's output ends up in the log.
        logPingJTextArea.append(consoleOutputPingJTextArea.getText()); // "\n" are already inserted for each line.
        consoleOutputPingJTextArea.setText("");
    }

    protected void addMsgNewLineTraceroute(String message) {
        // Traceroute counterpart of addMsgNewLinePing, appending to the traceroute console area.
        consoleOutputTracerouteJTextArea.append(message + "\n");
        consoleOutputTracerouteJTextArea.setCaretPosition(consoleOutputTracerouteJTextArea.getDocument().getLength());
    }

    protected void addMsgTraceroute(String message) {
        consoleOutputTracerouteJTextArea.append(message);
        consoleOutputTracerouteJTextArea.setCaretPosition(consoleOutputTracerouteJTextArea.getDocument().getLength());
    }

    protected void moveConsoleOutputToLogTraceroute() {
        // Traceroute counterpart of moveConsoleOutputToLogPing, called from the traceroute
        // worker's done().
        logTracerouteJTextArea.append(consoleOutputTracerouteJTextArea.getText()); // "\n" are already inserted for each line.
        consoleOutputTracerouteJTextArea.setText("");
    }

    /**
     * Builds every model before the components exist. Ping count starts at 3 within 1 to 9999 in
     * steps of 1; buffer size starts at 32 within 32 to 16384 in steps of 32, so the first arrow
     * press from 32 gives 64.
     */
    private void preInitComponents() {
        /* initialize & configurate models. */
        _listPingModel = new DefaultListModel();
        // Hostname Box.
        _hostnamePingComboBoxModel = new DefaultComboBoxModel();
        // Each host box gets its own verifier instance of the same class.
        _hostnamePingInputVerifier = new HostnameOrIPAddressInputVerifier();
        // Count
        _countPingSpinnerModel = new SpinnerNumberModel(3, 1, 9999, 1);
        // BufferSize
        _bufferSizePingSpinnerModel = new SpinnerNumberModel(32, 32, 16384, 32);

        /* initialize & configurate models. */
        _listTracerouteModel = new DefaultListModel();
        // Hostname Box.
        _hostnameTracerouteComboBoxModel = new DefaultComboBoxModel();
        // The traceroute models mirror the ping ones, and the resolve flag starts true to match
        // the toggle's initial selected state.
        _hostnameTracerouteInputVerifier = new HostnameOrIPAddressInputVerifier();
        // Count
        _countTracerouteSpinnerModel = new SpinnerNumberModel(3, 1, 9999, 1);
        // Buffer Size.
        _bufferSizeTracerouteSpinnerModel = new SpinnerNumberModel(32, 32, 16384, 32);
        // Resolve Hostnames ?
        _tracerouteResolveHostnames = true;
    }

    /**
     * Must run after initComponents, because the editors it reaches into belong to the combo boxes
     * created there.
     */
    private void postInitComponents() {
        // The listener goes on the editor component because, in an editable combo box, key presses
        // reach the text editor and not the box itself.
        hostnamePingJComboBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                hostnamePingJComboBoxKeyPressed(evt);
            }
        });

        // Same Enter handling for the traceroute host box, routed to its own handler.
        hostnameTracerouteJComboBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                hostnameTracerouteJComboBoxKeyPressed(evt);
            }
        });
    }

    // Test Data...
    private void addTestData() {
        // Both host boxes get the same eleven entries, and the first entry is selected, so each
        // tab can start a run without any typing.
        _hostnamePingComboBoxModel.addElement("208.67.222.222");
        _hostnamePingComboBoxModel.addElement("208.67.220.220");
        _hostnamePingComboBoxModel.addElement("yahoo.com");
        _hostnamePingComboBoxModel.addElement("google.com");

        _hostnamePingComboBoxModel.addElement("4.2.2.1");
        _hostnamePingComboBoxModel.addElement("4.2.2.2");
        _hostnamePingComboBoxModel.addElement("4.2.2.3");
        _hostnamePingComboBoxModel.addElement("4.2.2.4");

        _hostnamePingComboBoxModel.addElement("8.8.8.8");
        _hostnamePingComboBoxModel.addElement("8.8.4.4");
        _hostnamePingComboBoxModel.addElement("ping.symantec.com");

        hostnamePingJComboBox.setSelectedItem("208.67.222.222");

        //// Traceroute.
        _hostnameTracerouteComboBoxModel.addElement("208.67.222.222");
        // The traceroute list repeats the ping entries in the same order, and the final call below
        // selects its first entry.
        _hostnameTracerouteComboBoxModel.addElement("208.67.220.220");
        _hostnameTracerouteComboBoxModel.addElement("yahoo.com");
        _hostnameTracerouteComboBoxModel.addElement("google.com");

        _hostnameTracerouteComboBoxModel.addElement("4.2.2.1");
        _hostnameTracerouteComboBoxModel.addElement("4.2.2.2");
        _hostnameTracerouteComboBoxModel.addElement("4.2.2.3");
        _hostnameTracerouteComboBoxModel.addElement("4.2.2.4");

        _hostnameTracerouteComboBoxModel.addElement("8.8.8.8");
        _hostnameTracerouteComboBoxModel.addElement("8.8.4.4");
        _hostnameTracerouteComboBoxModel.addElement("ping.symantec.com");

        hostnameTracerouteJComboBox.setSelectedItem("208.67.222.222");
    }

    /**
     * Creates and shows the frame on the event dispatch thread, where Swing components must be
     * built.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new LanraZoMainGUI().setVisible(true);
            }
        });
    }
}
