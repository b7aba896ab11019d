package me.davi.cash.updater;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import me.davi.cash.Main;
import me.davi.cash.apis.ConsoleSenderAPI;

public class SpigotUpdater {
	/**
	 * Metódo para obter a última versão, a primeira linha lida do endereço "update_url".
	 * @return Retorna a versão instalada caso não consiga verificar.
	 */
	public static String checkVersion() {
		try(BufferedReader leitor = new BufferedReader(new InputStreamReader(new URL(Main.getPlugin().getConfig().getString("update_url")).openStream(), "UTF-8"))) {
			return leitor.readLine().trim();
		} catch(Exception e) {
			ConsoleSenderAPI.sendError(" Nao foi possivel verificar atualizacoes: " + e.getMessage());
			return Main.getPlugin().getDescription().getVersion();
		}
	}
}
