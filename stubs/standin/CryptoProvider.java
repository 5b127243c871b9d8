// Stand-in (host, not project code): the "Crypto" SecureRandom provider that Android no longer has.
// Its SHA1PRNG is the JVM's own implementation (sun.security.provider.SecureRandom); it does not
// re-create the retired platform algorithm. Registered for the test JVM by stubs/crypto.security.
package standin;

import java.security.Provider;

public final class CryptoProvider extends Provider {
	public CryptoProvider() {
		super("Crypto", "1.0", "Stand-in: SHA1PRNG from the JVM's sun.security.provider.SecureRandom");
		put("SecureRandom.SHA1PRNG", "sun.security.provider.SecureRandom");
	}
}
