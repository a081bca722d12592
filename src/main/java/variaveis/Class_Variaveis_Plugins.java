package variaveis;

/**
 * Configurações compartilhadas pelos plug-ins; o programa que carrega o plug-in as define.
 */
public class Class_Variaveis_Plugins {

    /**
     * Número da porta serial da balança CheckOut (1 = COM1).
     */
    public static int SERIAL_PORT_CHECKOUT = 1;
}
