/*
 * Reads a weight from a checkout scale through a native library loaded from P05.dll in the working
 * directory. It opens the configured serial port, asks the library for a weight, then reads that
 * weight from PESO.txt, formats its digits and deletes PESO.txt and OK.txt. If the port does not
 * open, the weight call does not return 1 or reading the file throws, a dialog is shown and
 * "0.000" is returned.
 */
package plugins;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JOptionPane;

import variaveis.Class_Variaveis_Plugins;

public class Class_Leitura_Balanca_8217 {
    
    public static String Balanca_CheckOut(){
        String peso = "0.000";
        try {
            System.out.println("1");
            MySharedLibrary balanca = Native.loadLibrary(System.getProperty("user.dir")+"/P05.dll", MySharedLibrary.class);             
            System.out.println("2");
            // Only a return of 1 counts as an open port, and the port is closed only inside this
            // branch.
            if (balanca.AbrePorta(Class_Variaveis_Plugins.SERIAL_PORT_CHECKOUT, 0, 0, 2) == 1){
                System.out.println("3");
                char[] in = new char[6];
                System.out.println("4");
                // The working directory is passed as the last argument, and the weight is then
                // read from PESO.txt, resolved against that same directory.
                if(balanca.PegaPeso(0, in, System.getProperty("user.dir")) == 1){
                System.out.println("5");
                    /*CÓDIGO QUANDO A BALANÇA PESAR*/
                    try (BufferedReader leitor = new BufferedReader(new FileReader("PESO.txt"))) {
                        leitor.ready();
                        System.out.println("6");
                        String linha = leitor.readLine();
                        System.out.println("str " + linha);
                        // Keeps only the digits and puts a comma before the last three. For
                        // example, "1.250" gives "1250", length 4, giving "1,250"; "12345" gives
                        // "12,345". Any other digit count leaves the raw line unchanged, and a
                        // null line throws into the catch below.
                        switch (linha.replaceAll("[^0-9]", "").length()) {
                            case 4:
                                linha = linha.replaceAll("[^0-9]", "").substring(0, 1) + "," + linha.replaceAll("[^0-9]", "").substring(1, 4);
                                break;
                            case 5:
                                linha = linha.replaceAll("[^0-9]", "").substring(0, 2) + "," + linha.replaceAll("[^0-9]", "").substring(2, 5);
                                break;
                            case 6:
                                linha = linha.replaceAll("[^0-9]", "").substring(0, 3) + "," + linha.replaceAll("[^0-9]", "").substring(3, 6);
                                break;
                            default:
                                break;
                        }
                        System.out.println("1");
                        peso = linha;
                        System.out.println("1");
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(null, e.toString());
                    }
                    // Runs after both success and failure of the read, so a later call never finds
                    // a leftover file.
                    File f = new File("PESO.txt");
                    File f2 = new File("OK.txt");
                    if (f.exists()) {
                        f.delete();
                    }
                    if (f2.exists()){
                        f2.delete();
                    }
                }
                if(balanca.FechaPortaP05() != 1){
                    JOptionPane.showMessageDialog(null, "Falha ao encerrar a comunicação com a balança CheckOut!");
                }
            }else{
                JOptionPane.showMessageDialog(null, "Falha ao estabelecer comunicação com a balança CheckOut!");
            }
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return peso;
    }

    // P05
    public interface MySharedLibrary extends Library {

        /**
         * JNA binds each method to the exported function of the same name, and 1 is treated as
         * success.
         */
        public Integer PegaPeso(int valor, char[] peso, String Programa);

        public Integer AbrePorta(int porta, int valor2, int valor3, int valor4);

        public Integer FechaPortaP05();
    }
    
}
