/*
 * Converts between the Location model, LocationEntity rows of the location table and CityEntity
 * search results. toEntity copies every Location field. toLocation does not read formattedId and
 * passes null in the slot before the current-position flag.
 */
package common.weather.core.data.mapper;

import com.melnovio.weather.db.entity.CityEntity;
import com.melnovio.weather.db.entity.LocationEntity;
import com.melnovio.weather.model.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述:定位信息转换
 * 
 */
public class LocationMapper {

	public static List<Location> toLocations(List<LocationEntity> entities) {
		// entities must not be null; the result keeps the input order.
		List<Location> locations = new ArrayList<>(entities.size());
		for (LocationEntity entity : entities) {
			locations.add(toLocation(entity));
		}
		return locations;
	}

	public static LocationEntity toEntity(Location location) {
		LocationEntity entity = new LocationEntity();

		entity.setFormattedId(location.getFormattedId());
		entity.setCityId(location.getCityId());
		entity.setCity(location.getCity());
		entity.setLatitude(location.getLatitude());
		entity.setLongitude(location.getLongitude());
		entity.setCountry(location.getCountry());
		entity.setDistrict(location.getDistrict());
		entity.setProvince(location.getProvince());
		entity.setCurrentPosition(location.isCurrentPosition());
		return entity;
	}

	private static Location toLocation(LocationEntity entity) {
		return new Location(entity.getCityId(), entity.getLatitude(), entity.getLongitude(), entity.getCountry(),
				entity.getProvince(), entity.getCity(), entity.getDistrict(), null, entity.isCurrentPosition());
	}

	public static List<Location> toLocationsFromCities(List<CityEntity> entities) {
		// A null list gives an empty result. Latitude and longitude arrive as strings and go
		// through Float.parseFloat, which throws NumberFormatException on non-numeric text.
		// Country is always 中国 and the current-position flag is always false.
		List<Location> locations = new ArrayList<>(entities == null ? 0 : entities.size());
		if (entities != null) {
			for (int i = 0; i < entities.size(); i++) {
				locations.add(new Location(entities.get(i).getCityId(), Float
						.parseFloat(entities.get(i).getLatitude()), Float.parseFloat(entities.get(i).getLongitude()),
						"中国", entities.get(i).getProvince(), entities.get(i).getCity(), entities.get(i).getDistrict(),
						null, false));
			}
		}
		return locations;
	}

}
