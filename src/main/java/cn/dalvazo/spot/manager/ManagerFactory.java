/*
 * Creates and caches one SPManager and one PropertyManager per process, both built from the
 * Context given to init. init must run before getInstance, which throws otherwise. Both managers
 * take a ManagerKey, which only this factory can create.
 */
package cn.dalvazo.spot.manager;

import android.content.Context;

/**
 * 工厂模式，用于全局通用工具类的实例以便调用
 * 这里的每个实例都会持有Context的实例，所以这里要做好内存泄露的解决方案
 */
public class ManagerFactory {

    private static ManagerFactory factory;
    private Context mContext;
    private ManagerKey key = new ManagerKey();
    private SPManager spManager;
    private PropertyManager propertyManager;

    private ManagerFactory(Context context) {
        mContext = context;
    }

    /**
     * Only the first call stores its context; later calls return the existing factory and ignore
     * their argument.
     */
    public static ManagerFactory init(Context context) {
        if (factory == null) {
            factory = new ManagerFactory(context);
        }
        return factory;
    }

    public static ManagerFactory getInstance() {
        if (factory == null) {
            throw new RuntimeException("ManagerBuilderFactory is not initialized,"
                    + " Please call ManagerFactory.init(this) in the Application Class.");
        }
        return factory;
    }

    public SPManager getSpManager() {
        if (spManager == null) {
            spManager = new SPManager(mContext, key);
        }
        return spManager;
    }

    public PropertyManager getPropertyManager() {
        if (propertyManager == null) {
            propertyManager = new PropertyManager(mContext, key);
        }
        return propertyManager;
    }

    /**
     * 只有本工厂能创建的凭证，用于限制各Manager只能由工厂构造
     */
    public class ManagerKey {
        /**
         * The private constructor means only ManagerFactory code can create the key passed to the
         * manager constructors.
         */
        private ManagerKey() {
        }
    }

}
