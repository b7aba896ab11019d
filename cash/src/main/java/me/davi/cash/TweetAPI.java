package me.davi.cash;

import me.davi.cash.apis.ConsoleSenderAPI;
import twitter4j.TwitterFactory;

public class TweetAPI {
	/**
	 * Publica o texto com as configurações do twitter4j (twitter4j.properties ou propriedades do sistema).
	 * Uma falha só é avisada no console.
	 */
	public static void update(String text) {
		try {
			TwitterFactory.getSingleton().updateStatus(text);
		} catch(Exception e) {
			ConsoleSenderAPI.sendError(" Nao foi possivel enviar o tweet: " + e.getMessage());
		}
	}
}
