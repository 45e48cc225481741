/*
 * Parses a raw JSON resource of regions once and serves filtered copies of its three levels as
 * AddressVo lists. The constructor reads the whole resource into memory and parses it. Each getter
 * then scans one level's array, keeps the rows whose pid matches the given parent, and fills in
 * only that level's name and id on each new AddressVo. The parsed object is the only shared state,
 * and release() clears it, so every lookup belongs before that call.
 */
package db;

import android.content.Context;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.AddressVo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Region data for the address form, read once from res/raw/city: a JSON object with the tables
 * "province", "city" and "district", each row {id, name, pid} where pid is the id of the row's
 * province or city. Every call returns a new list, which the caller may clear.
 */
public class AddressDataSource {

    /**
     * Indexed by the level argument of rows(), so 0, 1 and 2 pick the province, city and district
     * tables.
     */
    private static final String[] LEVELS = { "province", "city", "district" };

    private JSONObject data;// 省市区数据

    public AddressDataSource(Context context) {
        try {
            InputStream in = context.getResources().openRawResource(R.raw.city);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1; a 10,000-byte resource takes reads
            // of 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The bytes are decoded as UTF-8 only after all of them are in, so a multi-byte
            // character split across two chunks still decodes whole.
            data = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            // The file ships with the app, so an unreadable one is a build fault.
            throw new IllegalStateException("res/raw/city is unreadable", e);
        }
    }

    /** Provinces, with Province and ProvinceID filled. */
    public List<AddressVo> getProvinces() {
        // Provinces are matched against parentId 0, so only rows whose pid is 0 come back, and a
        // missing pid also counts because optInt gives 0.
        return rows(0, 0);
    }

    /** Cities of a province, with City and CityID filled. */
    public List<AddressVo> getCities(int provinceId) {
        return rows(1, provinceId);
    }

    /** Districts of a city, with District and DistrictID filled. */
    public List<AddressVo> getDistricts(int cityId) {
        return rows(2, cityId);
    }

    /** Same as getProvinces(). */
    public List<AddressVo> getAddresses() {
        return getProvinces();
    }

    /** Same as getCities(provinceId). */
    public List<AddressVo> getAddresses(int provinceId) {
        return getCities(provinceId);
    }

    /** Drops the data read in the constructor. */
    public void release() {
        data = null;
    }

    /** The rows of one level (0 province, 1 city, 2 district) whose pid is parentId. */
    private List<AddressVo> rows(int level, int parentId) {
        List<AddressVo> list = new ArrayList<AddressVo>();
        JSONArray table = data.optJSONArray(LEVELS[level]);
        for (int i = 0; i < table.length(); i++) {
            JSONObject row = table.optJSONObject(i);
            if (row.optInt("pid") != parentId) {
                continue;
            }
            AddressVo vo = new AddressVo();
            if (level == 0) {
                vo.setProvince(row.optString("name"));
                vo.setProvinceID(row.optInt("id"));
            } else if (level == 1) {
                vo.setCity(row.optString("name"));
                vo.setCityID(row.optInt("id"));
            } else {
                vo.setDistrict(row.optString("name"));
                vo.setDistrictID(row.optInt("id"));
            }
            list.add(vo);
        }
        return list;
    }
}
