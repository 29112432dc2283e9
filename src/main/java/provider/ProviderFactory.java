/*
 * Creates a DefaultProvider from the given context, config and set, and turns an
 * UnavailableException from that constructor into an InitException, so callers only see the
 * factory's declared exception.
 */
package provider;

import android.content.Context;

import java.util.Set;

import app.callback.DefaultProvider;

import errors.InitException;
import errors.UnavailableException;

import core.Provider;

public final class ProviderFactory implements Provider.Factory {
	public ProviderFactory() {
	}

	@Override
	public DefaultProvider createProvider(Context context, Object mProviderConfig, Set set) throws InitException {
		try {
			return new DefaultProvider(context, mProviderConfig, set);
		} catch (UnavailableException icse) {
			throw new InitException(icse);
		}
	}
}
