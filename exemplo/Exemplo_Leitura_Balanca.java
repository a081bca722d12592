import plugins.Class_Leitura_Balanca_8217;
import variaveis.Class_Variaveis_Plugins;

/**
 * Faz a parte do programa de frente de caixa que carrega o plug-in: define a porta serial
 * (primeiro argumento, se houver), lê a balança CheckOut e imprime o peso.
 */
public class Exemplo_Leitura_Balanca {

    public static void main(String[] args) {
        if (args.length > 0) {
            // Must come before the read; a non-numeric argument throws NumberFormatException.
            Class_Variaveis_Plugins.SERIAL_PORT_CHECKOUT = Integer.parseInt(args[0]);
        }
        System.out.println(Class_Leitura_Balanca_8217.Balanca_CheckOut());
    }
}
