/*
 * Drives /cash through ServidorTeste. Each test starts a fresh server from config.yml, sometimes
 * with text swaps, and runs console lines or "Name: command" lines for a player. It then checks
 * the messages, deposits, dispatched commands and effects printed back.
 */
package me.davi.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class CashCommandTest extends ServidorTeste {
	@Test
	public void cashEVerMostramOSaldo() throws Exception {
		iniciar();
		assertTrue(rodar("Steve: cash").contains("[Steve] §b§lCASH §8» §bVoce possui §f0 §bde cash"));
		// From the console, a bare cash gives the help hint instead of a balance.
		assertTrue(rodar("cash").contains("§bPara ajuda utilize: /cash ajuda"));
		assertTrue(rodar("cash ver").contains("§bUtilize /cash ver <Player>"));
	}

	@Test
	public void adicionarDaOsPontosEUmSoBonus() throws Exception {
		// String.replace is case-sensitive, so "enable: false" switches on the lowercase enable
		// keys but leaves MySQL's Enable off.
		iniciar("money_active: 0.0", "money_active: 100.0", "enable: false", "enable: true");
		String saida = rodar("op Steve", "op Alex", "cash adicionar Steve 20");
		// One money_active deposit is made for the whole 20, not one per cash point.
		assertEquals(1, vezes(saida, "[Vault] deposit 100.0 to Steve"));
		assertEquals(1, vezes(saida, "[server] give Alex diamond 1"));
		// "lightning at" is not a substring of "lightning effect at", so this proves no damaging
		// strike happened.
		assertFalse(saida.contains("[world] lightning at"));
		assertEquals(3, vezes(saida, "[world] lightning effect at"));
		assertEquals(1, vezes(saida, "[Alex] §b§lCASH §8» §bO jogador §fSteve §bativou §f20"));
		assertTrue(rodar("cash ver Steve").contains("§f20§b de Cash"));
		assertTrue(rodar("cash adicionar Steve abc").contains("§cValor invalido!"));
	}

	@Test
	public void enviarPassaOCashSoComSaldo() throws Exception {
		iniciar();
		rodar("cash setar Steve 50");
		// A negative amount counts as invalid, not as a transfer in reverse.
		assertTrue(rodar("Steve: cash enviar Alex -5").contains("§cValor invalido!"));
		assertTrue(rodar("Steve: cash enviar Alex 51").contains("§c Voce nao possui cash suficiente!"));
		// Sending the whole balance is allowed: 50 of 50 leaves Steve at 0 and Alex at 50.
		assertTrue(rodar("Steve: cash enviar Alex 50").contains("§bVoce enviou §f50 §b ao jogador §fAlex"));
		assertTrue(rodar("cash ver Alex").contains("§f50§b de Cash"));
		assertTrue(rodar("cash ver Steve").contains("§f0§b de Cash"));
	}

	@Test
	public void setarERemoverMudamOCash() throws Exception {
		iniciar();
		assertTrue(rodar("cash setar Alex 30").contains("§bVoce setou para o player §fAlex §b o Cash de §f30"));
		assertTrue(rodar("cash remover Alex 10").contains("§bVoce retirou §f10"));
		assertTrue(rodar("cash ver Alex").contains("§f20§b de Cash"));
	}

	@Test
	public void resetarSoParaQuemPode() throws Exception {
		iniciar();
		rodar("op Steve", "cash setar Alex 30");
		assertTrue(rodar("Alex: cash resetar Steve").contains("§cVoce nao tem permissao para isso!"));
		// assertEquals covers the whole output, so an unknown subcommand prints just this one
		// line.
		assertEquals("[Alex] /cash ajuda", rodar("Alex: cash xyz"));
		assertTrue(rodar("Steve: cash resetar Alex").contains("§bVoce resetou o cash do player §fAlex"));
		assertTrue(rodar("cash ver Alex").contains("§f0§b de Cash"));
	}

	@Test
	public void ajudaMostraAListaDeCadaUm() throws Exception {
		iniciar();
		assertTrue(rodar("op Steve", "Steve: cash ajuda").contains("[Steve] §b/cash adicionar - §f Adiciona cash ao jogador"));
		// ? is accepted like ajuda, and a non-op sees enviar but no admin entry.
		String jogador = rodar("Alex: cash ?");
		assertTrue(jogador.contains("[Alex] §b/cash enviar - §f Envia do seu cash a outro jogador"));
		assertFalse(jogador.contains("/cash adicionar"));
	}

	@Test
	public void reiniciarLeAConfigEditada() throws Exception {
		iniciar();
		File config = new File(pasta, "plugins/Cash/config.yml");
		// The file is edited behind the running plugin, so only a reload can pick up 75.0.
		Files.write(config.toPath(), ler(config).replace("money_active: 0.0", "money_active: 75.0").getBytes(StandardCharsets.UTF_8));
		assertTrue(rodar("cash reiniciar").contains("§b'config.yml'§a reiniciada com sucesso!"));
		// The next add pays the new 75.0, proving that reiniciar re-read the file.
		assertTrue(rodar("op Steve", "cash adicionar Steve 1").contains("[Vault] deposit 75.0 to Steve"));
	}

	@Test
	public void allDaCashATodosComUmAnuncio() throws Exception {
		iniciar("money_active: 0.0", "money_active: 5.0");
		// Before op Steve and op Alex there is no one online to pay.
		assertTrue(rodar("cash all 40").contains("§cNao ha jogadores online!"));
		String saida = rodar("op Steve", "op Alex", "cash all 40");
		assertEquals(1, vezes(saida, "[Steve] §b§lCASH §8» §bTodos os jogadores receberam §f40 §bde cash!"));
		assertTrue(saida.contains("[Vault] deposit 5.0 to Alex"));
		// The three title lines must appear in Title.sendTitle's order: times, subtitle, title.
		assertTrue(saida.contains("[server] title Alex times 10 20 10\n[server] title Alex subtitle {\"text\":\"§b§lCASH §8» §bPara todos os jogadores online\"}\n"
				+ "[server] title Alex title {\"text\":\"§b§lCASH §8» §f+40 de cash\"}"));
		assertTrue(rodar("cash ver Alex").contains("§f40§b de Cash"));
		assertTrue(rodar("cash all x").contains("§cValor invalido!"));
	}

	@Test
	public void npcAbreAAjudaAoSerClicado() throws Exception {
		iniciar();
		assertTrue(rodar("Alex: cash npc").contains("§cVoce nao tem permissao para isso!"));
		String saida = rodar("op Steve", "Steve: cash npc");
		assertTrue(saida.contains("[world] spawned VILLAGER at (0.0, 64.0, 0.0)\n[world] VILLAGER named §b§lAJUDA DO CASH §f(Clique)"));
		assertTrue(saida.contains("[Steve] §aNpc spawnado com sucesso!"));
		// Clicking the named villager runs cash ajuda as Steve, whose op status adds the admin
		// lines.
		assertTrue(rodar("interact Steve").contains("[Steve] §b/cash adicionar - §f Adiciona cash ao jogador"));
	}

	@Test
	public void menuAlternaUmaOpcao() throws Exception {
		iniciar();
		assertTrue(rodar("cash menu").contains("§cComando apenas para jogadores"));
		assertTrue(rodar("op Steve", "Steve: cash menu").contains("slot 0: EMERALD_BLOCK §bactive_cash_effects [§aAtivado"));
		// The click saves the flip and reopens the menu, so slot 0 now shows the option as off.
		assertTrue(rodar("click Steve 0").contains("slot 0: REDSTONE_BLOCK §bactive_cash_effects [§cDesativado"));
		assertTrue(ler(new File(pasta, "plugins/Cash/config.yml")).contains("active_cash_effects: false"));
		// With active_cash_effects off, activating a key gives no lightning output at all.
		assertFalse(rodar("Steve: ativarkey " + criarKey("criarkey 1")).contains("lightning"));
	}
}
