/*
 * Lists four component classes through the Entries annotation; the class has no members, so the
 * annotation is all it carries.
 */
package app.config.registry;

import registry.Entry;
import registry.Entries;

import components.FirstComponent;
import components.SecondComponent;
import components.ThirdComponent;
import components.FourthComponent;

@Entries({
        @Entry(FirstComponent.class),
        @Entry(SecondComponent.class),
        @Entry(ThirdComponent.class),
        @Entry(FourthComponent.class),
})
public final class ComponentRegistry {
}
