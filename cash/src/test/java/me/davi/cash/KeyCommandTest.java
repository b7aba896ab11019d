/*
 * Covers the key commands: creating keys with a value, listing and removing them, and refusing bad
 * input and non-ops. It also checks the clickable lines a player gets, and activation paying cash,
 * Vault money, a broadcast, effects and a tweet before deleting the key.
 */
package me.davi.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import stubtwitter.TwitterStub;

public class KeyCommandTest extends ServidorTeste {
	@Test
	public void criarkeyGuardaAKeyComOValor() throws Exception {
		iniciar();
		String key = criarKey("criarkey 500");
		// gerarkey works as another name for criarkey.
		String outra = criarKey("gerarkey 100");
		assertEquals(20, key.length());
		assertTrue(rodar("keys").contains("§f1º §3" + outra + ":§b 100\n§f2º §3" + key + ":§b 500"));
	}

	@Test
	public void criarkeyRecusaValorInvalidoEQuemNaoPode() throws Exception {
		iniciar();
		assertTrue(rodar("criarkey abc").contains("§b§lCASH §8» §cValor invalido!"));
		// With no value, the command prints its usage.
		assertTrue(rodar("criarkey").contains("Utilize /criarkey (cash)"));
		assertTrue(rodar("Alex: criarkey 10").contains("[Alex] §b§lCASH §8» §cVoce nao tem permissao para isso!"));
		// There is no numbered entry, so none of the refused attempts stored a key.
		assertFalse(rodar("verkeys").contains("º"));
	}

	@Test
	public void jogadorRecebeLinhasClicaveis() throws Exception {
		iniciar();
		String saida = rodar("op Steve", "Steve: /criarkey 50");
		// A player's key line uses §f and spaces, unlike the console form that
		// ServidorTeste.criarKey parses, so it is matched here.
		Matcher key = Pattern.compile("\\[Steve\\] §bKey gerada com sucesso! \\(§f (\\w+) §b\\)").matcher(saida);
		assertTrue(key.find());
		// This is ChatInterativo's tellraw JSON: clicking puts /ativarkey and the key in the chat
		// box without sending it.
		assertTrue(saida.contains("[server] tellraw Steve {\"text\":\"§a(Clique aqui para ativar)\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"§aAtive a key\"},"
				+ "\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/ativarkey " + key.group(1) + "\"}}"));
		assertTrue(saida.contains("\"suggest_command\",\"value\":\"/removekey " + key.group(1) + "\"}}"));
		assertTrue(rodar("verkeys").contains(key.group(1) + ":§b 50"));
	}

	@Test
	public void ativarkeyDaOsPontosTuitaERemoveAKey() throws Exception {
		iniciar("enable: false", "enable: true");
		String key = criarKey("criarkey 300");
		String saida = rodar("op Alex", "Steve: ativarkey " + key);
		assertTrue(saida.contains("[Alex] §b§lCASH §8» §bO jogador §fSteve §bativou §f300 §bde cash!"));
		// The message to Steve is the final line of the whole output.
		assertTrue(saida.endsWith("[Steve] §b§lCASH §8» §bO jogador §fSteve §bativou §f300 §bde cash!"));
		assertTrue(saida.contains("[server] give Alex diamond 1\n[server] give Steve diamond 1"));
		assertFalse(saida.contains("[world] lightning at"));
		// Only the effect form appears, at Steve's position.
		assertTrue(saida.contains("[world] lightning effect at (0.0, 64.0, 0.0)"));
		// The tweet reaches TwitterStub through the twitter4j system properties that ServidorTeste
		// sets.
		assertTrue(TwitterStub.statuses.contains("O Jogador: Steve\n Ativou 300 de Cash!"));
		assertTrue(rodar("Steve: cash").contains("§f300 §bde cash"));
		// Activation deletes the key, so it cannot be used twice.
		assertFalse(rodar("verkeys").contains(key));
	}

	@Test
	public void ativarkeyNaoDaCashSeAKeyNaoSaiDoBanco() throws Exception {
		iniciar();
		String key = criarKey("criarkey 40");
		try(Connection outra = DriverManager.getConnection("jdbc:sqlite:" + new File(pasta, "plugins/Cash/database.db"))) {
			// Outra conexao segura a escrita no banco, entao o DELETE da ativacao falha.
			outra.setAutoCommit(false);
			outra.createStatement().executeUpdate("INSERT INTO `keys`(`key`, `quantia`) VALUES ('X', 1)");
			// The failed DELETE must block the cash, so Steve stays at 0.
			assertTrue(rodar("Steve: ativarkey " + key).contains("[Steve] §b§lCASH §8»§c Nao foi possivel ativar a key!"));
			assertTrue(rodar("Steve: cash").contains("§f0 §bde cash"));
			outra.rollback();
		}
		// After rollback frees the lock, the same key still exists and pays its 40.
		rodar("Steve: ativarkey " + key);
		assertTrue(rodar("Steve: cash").contains("§f40 §bde cash"));
	}

	@Test
	public void ativarkeyRecusaKeyDesconhecida() throws Exception {
		iniciar();
		assertTrue(rodar("op Steve", "Steve: ativarkey NAOEXISTE").contains("[Steve] §b§lCASH §8» §cEsta key nao existe!"));
		assertTrue(rodar("Steve: cash").contains("§f0 §bde cash"));
	}

	@Test
	public void ativarkeyPagaOMoneyDoVault() throws Exception {
		iniciar("money_active: 0.0", "money_active: 250.0");
		String key = criarKey("criarkey 10");
		// The Vault line also prints the running balance, 0 + 250.0 = 250.0, so this was the first
		// deposit.
		assertTrue(rodar("op Steve", "Steve: ativarkey " + key).contains("[Vault] deposit 250.0 to Steve, balance 250.0"));
	}

	@Test
	public void removekeyApagaAKey() throws Exception {
		iniciar();
		String key = criarKey("criarkey 20");
		assertTrue(rodar("removekey " + key).contains("§aKey removida com sucesso!"));
		// A second removekey on the same key reports it missing.
		assertTrue(rodar("removekey " + key).contains("§cEsta key nao existe!"));
		assertFalse(rodar("verkeys").contains(key));
	}
}
