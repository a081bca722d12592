/*
 * Stand-in for the checkout scale and its driver P05.dll (a device, not available here).
 * Serial port N is the file COMN in the working directory; its first line is what the scale sends.
 * Build: cc -shared -fPIC -o P05.dll stubs/P05.c
 */
#include <stdio.h>

static FILE *porta_aberta = NULL;

int AbrePorta(int porta, int valor2, int valor3, int valor4)
{
    char nome[32];
    snprintf(nome, sizeof nome, "COM%d", porta);
    porta_aberta = fopen(nome, "r");
    return porta_aberta != NULL;
}

int PegaPeso(int valor, void *peso, const char *programa)
{
    char linha[256], caminho[4096];
    FILE *saida;
    if (porta_aberta == NULL || fgets(linha, sizeof linha, porta_aberta) == NULL)
        return 0;
    snprintf(caminho, sizeof caminho, "%s/PESO.txt", programa);
    if ((saida = fopen(caminho, "w")) == NULL)
        return 0;
    fputs(linha, saida);
    fclose(saida);
    snprintf(caminho, sizeof caminho, "%s/OK.txt", programa);
    if ((saida = fopen(caminho, "w")) == NULL)
        return 0;
    fclose(saida);
    return 1;
}

int FechaPortaP05(void)
{
    if (porta_aberta == NULL)
        return 0;
    fclose(porta_aberta);
    porta_aberta = NULL;
    return 1;
}
