/*
 * Tests the CheckOut scale reading by writing the scale's output into a file named COM1 in the
 * working directory and checking the text Balanca_CheckOut returns. The port setting stays at its
 * default of 1, and the @After method deletes the file so no test sees another's data.
 */
package plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;

public class Class_Leitura_Balanca_8217Test {

    private final File porta = new File("COM1");

    /**
     * Overwrites instead of appending, so repeated calls in one test each see only their own
     * input; the writer closes before the read so the text is flushed.
     */
    private String pesar(String enviado) throws IOException {
        try (FileWriter escritor = new FileWriter(porta)) {
            escritor.write(enviado);
        }
        return Class_Leitura_Balanca_8217.Balanca_CheckOut();
    }

    @After
    public void removePorta() {
        porta.delete();
    }

    @Test
    public void lePesoEApagaArquivos() throws IOException {
        assertEquals("01,250", pesar("01250\n"));
        // The reading is also expected to leave no PESO.txt or OK.txt behind.
        assertFalse(new File("PESO.txt").exists());
        assertFalse(new File("OK.txt").exists());
    }

    @Test
    public void formataConformeQuantidadeDeDigitos() throws IOException {
        // Expected results put the comma before the last three digits ("123456" gives "123,456"),
        // keep three or fewer digits unchanged, and drop surrounding letters.
        assertEquals("1,250", pesar("1250\n"));
        assertEquals("123,456", pesar("123456\n"));
        assertEquals("01,250", pesar("P 01250 kg\n"));
        assertEquals("125", pesar("125\n"));
    }

    @Test
    public void semLeituraDevolveZero() throws IOException {
        // Empty input expects "0.000" with a dot, unlike the comma used in other results.
        assertEquals("0.000", pesar(""));
    }

    @Test
    public void portaQueNaoAbreMostraDialogo() {
        // Without the file the port cannot open; the expected HeadlessException holds only when
        // tests run without a display.
        porta.delete();
        assertThrows(HeadlessException.class, Class_Leitura_Balanca_8217::Balanca_CheckOut);
    }
}
