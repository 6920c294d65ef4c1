// Settings shared by the stand-in Parse server (server.js) and its seeding (seed.js).
const pgPort = process.env.PARSE_PG_PORT || 5433;
const port = Number(process.env.PARSE_PORT || 1337);

module.exports = {
  appId: 'YOUR_PARSE_APPLICATION_ID',
  clientKey: 'YOUR_PARSE_CLIENT_KEY',
  masterKey: process.env.PARSE_MASTER_KEY || 'meldetix-stub-master-key',
  databaseURI: `postgres://postgres@127.0.0.1:${pgPort}/parse`,
  serverURL: `http://127.0.0.1:${port}/parse`,
  port,
  logsFolder: `${process.env.PARSE_DATA_DIR || `${__dirname}/.data`}/logs`,
};
