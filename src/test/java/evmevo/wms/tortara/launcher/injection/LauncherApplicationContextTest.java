/*
 * Checks that Robolectric runs LauncherApplicationContext as the application and that Koin's
 * global container it starts can build each registered definition. The loop resolves every entry
 * of the instance registry by primary type and qualifier, and the definition's text becomes the
 * failure message when a lookup returns null.
 */
package evmevo.wms.tortara.launcher.injection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application of the manifest starts the DI graph, and every bean its modules declare resolves. */
@RunWith(RobolectricTestRunner.class)
public class LauncherApplicationContextTest {
    @Test
    public void startsWithEveryDeclaredBeanResolvable() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LauncherApplicationContext);
        Koin koin = GlobalContext.INSTANCE.get();
        for (InstanceFactory<?> factory : koin.getInstanceRegistry().getInstances().values()) {
            BeanDefinition<?> definition = factory.getBeanDefinition();
            assertNotNull(definition.toString(), koin.get(definition.getPrimaryType(), definition.getQualifier(), null));
        }
    }
}
