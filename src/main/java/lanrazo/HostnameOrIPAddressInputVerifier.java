package lanrazo;

import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Checks the selected item of a hostname combo box: it must read as an IPv4 address or as a
 * hostname. Only the text is checked; no name is looked up.
 */
public class HostnameOrIPAddressInputVerifier extends InputVerifier {
    private static final String IP_ADDRESS_OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final String IP_ADDRESS = "(" + IP_ADDRESS_OCTET + "\\.){3}" + IP_ADDRESS_OCTET;
    // Labels of letters, digits and inner hyphens; an all-digit name is left to the IP rule.
    private static final String HOSTNAME_LABEL = "[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?";
    private static final String HOSTNAME = "(?![\\d.]+$)(" + HOSTNAME_LABEL + "\\.)*" + HOSTNAME_LABEL;

    @Override
    public boolean verify(JComponent input) {
        Object item = ((JComboBox) input).getSelectedItem();
        if (item == null) {
            return false;
        }
        String hostname = item.toString();
        return hostname.matches(IP_ADDRESS) || hostname.matches(HOSTNAME);
    }
}
