package me.davi.cash;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;

import com.sun.net.httpserver.HttpServer;

import stubserver.StubServer;
import stubtwitter.TwitterStub;

/** Inicia o servidor substituto com os plugins do classpath, como no README, numa pasta nova. */
public abstract class ServidorTeste {
	static {
		try {
			HttpServer twitter = TwitterStub.start(0);
			System.setProperty("twitter4j.restBaseURL", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + twitter.getAddress().getPort() + "/");
		} catch(Exception e) {
			throw new IllegalStateException(e);
		}
		for(String chave : new String[] { "consumerKey", "consumerSecret", "accessToken", "accessTokenSecret" }) {
			System.setProperty("twitter4j.oauth." + chave, "teste");
		}
	}

	protected StubServer server;
	protected File pasta;

	/** Inicia com a config.yml do plugin, trocando em cada par o primeiro texto pelo segundo. */
	protected void iniciar(String... trocas) throws Exception {
		pasta = Files.createTempDirectory("cash").toFile();
		String config = ler(new File(getClass().getResource("/config.yml").toURI()));
		for(int i = 0 ; i < trocas.length ; i += 2) {
			config = config.replace(trocas[i], trocas[i + 1]);
		}
		File arquivo = new File(pasta, "plugins/Cash/config.yml");
		arquivo.getParentFile().mkdirs();
		Files.write(arquivo.toPath(), config.getBytes(StandardCharsets.UTF_8));
		server = new StubServer(pasta);
	}

	/** Roda as linhas no console e retorna o que elas imprimiram. */
	protected String rodar(String... linhas) {
		int inicio = server.out.size();
		for(String linha : linhas) {
			server.line(linha);
		}
		return String.join("\n", server.out.subList(inicio, server.out.size()));
	}

	protected String saida() {
		return String.join("\n", server.out);
	}

	/** Roda um comando de key no console e retorna a key gerada. */
	protected String criarKey(String comando) {
		Matcher key = Pattern.compile("Key gerada com sucesso! \\(§a(\\w+)§b\\)").matcher(rodar(comando));
		assertTrue(key.find());
		return key.group(1);
	}

	protected static String ler(File arquivo) throws Exception {
		return new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
	}

	protected static int vezes(String texto, String trecho) {
		return texto.split(Pattern.quote(trecho), -1).length - 1;
	}

	@After
	public void parar() {
		if(server != null) {
			server.stop();
		}
	}
}
