/*
 * Wraps ConfigModule.provideConfig as a Dagger Provider. Each call to get goes through the static
 * proxy, which calls the module and rejects a null result, so every get yields the new Config the
 * module builds.
 */
package di;

import javax.inject.Provider;
import config.Config;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigFactory implements Provider<Config> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Config get() {
    return proxyProvideConfig(module);
  }

  public static ConfigModule_ProvideConfigFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigFactory(module);
  }

  public static Config proxyProvideConfig(ConfigModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
