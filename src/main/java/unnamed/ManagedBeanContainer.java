/*
 * Lifecycle container holding a list of beans, each with a managed flag, that carries its own
 * start, stop and destroy over to them. Managed startable beans start in registration order and
 * stop and are destroyed in reverse order, and a managed bean added while the container runs is
 * started at once. The copy-on-write list lets these loops run over a snapshot while beans are
 * added or removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ManagedBeanContainer extends LifeCycleBase implements DestroyableComponent {
   public final CopyOnWriteArrayList<ValueHolder3> beans = new CopyOnWriteArrayList<>();
   public boolean started = false;

   // Makes sure the logging setup is initialized together with this class
   static {
      Properties properties = Logging.properties;
      Logging.getLogger(ManagedBeanContainer.class.getName());
   }

   @Override
   public void destroy() {
      ArrayList<ValueHolder3> reversed = new ArrayList<>(this.beans);
      Collections.reverse(reversed);
      int size = reversed.size();
      int i = 0;
      while (i < size) {
         ValueHolder3 bean = reversed.get(i);
         i++;
         // Unmanaged beans are left alone; the list is cleared afterwards whether or not any bean
         // was destroyed.
         if (bean.value instanceof DestroyableComponent && bean.enabled) {
            ((DestroyableComponent) bean.value).destroy();
         }
      }
      this.beans.clear();
   }

   @Override
   public void doStart() {
      for (ValueHolder3 bean : this.beans) {
         if (bean.enabled) {
            Object value = bean.value;
            if (value instanceof StartableComponent) {
               StartableComponent component = (StartableComponent) value;
               if (!component.isRunning()) {
                  component.start();
               }
            }
         }
      }
      this.started = true;
      super.doStart();
   }

   @Override
   public void doStop() {
      int i = 0;
      // started is cleared first, so a bean added while stopping is not started.
      this.started = false;
      ArrayList<ValueHolder3> reversed = new ArrayList<>(this.beans);
      Collections.reverse(reversed);
      int size = reversed.size();
      while (i < size) {
         ValueHolder3 bean = reversed.get(i);
         i++;
         if (bean.enabled) {
            Object value = bean.value;
            if (value instanceof StartableComponent) {
               StartableComponent component = (StartableComponent) value;
               if (component.isRunning()) {
                  component.stop();
               }
            }
         }
      }
   }

   public boolean addBean(LifeCycleBase bean) {
      // A bean already started when added becomes unmanaged, so this container will not start,
      // stop or destroy it.
      return this.addBeanManaged(bean, !bean.isStarted());
   }

   public final boolean addBeanManaged(LifeCycleBase bean, boolean managed) {
      for (ValueHolder3 holder : this.beans) {
         // Duplicates are found by identity, not equals; adding the same object again returns
         // false and changes nothing.
         if (holder.value == bean) {
            return false;
         }
      }

      ValueHolder3 holder = new ValueHolder3(bean);
      holder.enabled = managed;
      this.beans.add(holder);
      if (JsonBuilder.isStartable(bean) && managed && this.started) {
         try {
            bean.start();
         } catch (Exception e) {
            // A start failure is rethrown unchecked, and the bean stays in the list.
            throw new RuntimeException(e);
         }
      }

      return true;
   }

   public boolean removeBean(Object bean) {
      CopyOnWriteArrayList<ValueHolder3> beans = this.beans;
      for (ValueHolder3 holder : beans) {
         // Only the first identity match is removed, and the bean is not stopped.
         if (holder.value == bean) {
            beans.remove(holder);
            return true;
         }
      }

      return false;
   }
}
