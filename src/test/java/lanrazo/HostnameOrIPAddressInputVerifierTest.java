/*
 * Checks the hostname verifier by placing each value as the selection of an editable combo box and
 * asserting whether it passes. The rejects cover a null selection, an empty string, illegal
 * characters, a leading hyphen, a trailing dot, an octet above 255 and a three-part dotted number.
 */
package lanrazo;

import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;

import org.junit.Test;

public class HostnameOrIPAddressInputVerifierTest {
    private static boolean verify(Object item) {
        JComboBox comboBox = new JComboBox();
        // Editable, so setSelectedItem keeps values that are absent from the empty model; a
        // non-editable box would ignore them.
        comboBox.setEditable(true);
        comboBox.setSelectedItem(item);
        return new HostnameOrIPAddressInputVerifier().verify(comboBox);
    }

    @Test
    public void acceptsHostnamesAndIPv4AddressesOnly() {
        Object[] good = {"208.67.222.222", "yahoo.com", "ping.symantec.com", "4.2.2.1", "localhost", "127.0.0.1", "my-host.example.org"};
        Object[] bad = {null, "", "no such host!", "bad_host", "-host.com", "host.", "256.1.1.1", "1.2.3"};
        for (Object item : good) {
            assertEquals(item + "", true, verify(item));
        }
        for (Object item : bad) {
            assertEquals(item + "", false, verify(item));
        }
    }
}
