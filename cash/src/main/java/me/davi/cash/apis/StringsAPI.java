package me.davi.cash.apis;

import java.security.SecureRandom;

public class StringsAPI {
	private static final String CARACTERES = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Metódo para gerar um texto aleatório de letras maiúsculas e números.
	 * @param tamanho Quantidade de caracteres.
	 */
	public static String randomString(int tamanho) {
		StringBuilder texto = new StringBuilder();
		for(int i = 0 ; i < tamanho ; i++) {
			texto.append(CARACTERES.charAt(RANDOM.nextInt(CARACTERES.length())));
		}
		return texto.toString();
	}
}
