package cn.dalvazo.spot.manager;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 通过Assets文件夹中的config.properties文件来填充数据
 * 此类的作用就是用来为了区分不同环境。如正式环境或者测试环境。
 */
public class PropertyManager {

    public Context mContext;

    // Configure the file storage object
    private static Properties mProps = new Properties();

    // obtain PropertyManager instance
    public static PropertyManager getInstance() {
        // Locking on the class serializes access only for callers that come through this method.
        synchronized (PropertyManager.class) {
            return ManagerFactory.getInstance().getPropertyManager();
        }
    }

    // constructors
    public PropertyManager(Context context, ManagerFactory.ManagerKey key) {
        try {
            if (mContext == null) {
                mContext = context;

                //----assets-----
                //Getting access to the Assets folder，The next step is to access files and resources in
                // this folder
                InputStream is = mContext.getAssets().open("config" + ".properties");
                // load properties file, Information on the success of the file to the Configuration file
                // storage object
                mProps.load(is);
                // Close the document
                is.close();
            }
        } catch (IOException e) {
            // On a read failure mProps stays empty and every getter returns its default. The error
            // is reported to Bugly.
            mContext = null;
            CrashReport.postCatchedException(e);
        }
    }

    // To get a specific configuration from the file values, only through the
    // class
    public String getApiCustomerBaseUrl() {
        // Returns "" when the key is missing.
        return mProps.getProperty("api.customer.base.url", "");
    }


    public String getCustomerShareApiBaseUrl() {
        return mProps.getProperty("api.customer.share.base.url", "");
    }

    public boolean isProduct() {
        // Only the exact text "true" counts, and a missing key means false.
        return mProps.getProperty("isProduct", "false").equals("true");
    }

    public boolean isDebugOpen() {
        // Defaults to true when missing, unlike isProduct().
        return mProps.getProperty("debug.open", "true").equals("true");
    }

    public String getRongYunAppKey() {
        return mProps.getProperty("rongyun.appkey", "");
    }
}
